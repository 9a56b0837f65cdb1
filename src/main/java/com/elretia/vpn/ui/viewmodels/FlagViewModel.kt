/*
 * Gives flag URLs per country from FlagDao and skips null values, so a collector waits until the
 * row has a URL and then receives every later non-null value.
 */
package com.elretia.vpn.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.elretia.vpn.data.db.localized.FlagDao
import com.elretia.vpn.di.presentation.viewmodel.AssistedSavedStateViewModelFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

@Suppress("UNUSED_PARAMETER")
class FlagViewModel(private val flagDao: FlagDao, handle: SavedStateHandle) : ViewModel() {
    /** The stored flag URL of [country]; emits once FlagWorker has stored one. */
    fun getFlagUrlByCountry(country: String): Flow<String> =
        flagDao.getFlagUrlByCountry(country).filterNotNull()

    interface Factory : AssistedSavedStateViewModelFactory<FlagViewModel>
}
