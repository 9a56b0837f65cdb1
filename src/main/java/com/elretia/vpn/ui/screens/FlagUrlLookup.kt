/*
 * Adapts FlagViewModel into a (String) -> Flow<String>, so each call passes the country straight
 * to getFlagUrlByCountry and returns its flow.
 */
package com.elretia.vpn.ui.screens

import com.elretia.vpn.ui.viewmodels.FlagViewModel

import kotlinx.coroutines.flow.Flow

internal class FlagUrlLookup(private val flagViewModel: FlagViewModel) : (String) -> Flow<String> {
    override fun invoke(country: String): Flow<String> {
        return flagViewModel.getFlagUrlByCountry(country)
    }
}
