/*
 * Adds top padding equal to the status bar height to a given modifier, and leaves the other sides
 * untouched.
 */
package com.elretia.vpn.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier by the status bar inset at the top.
object ServerScreenStatusBarInsetsModifier : @Composable (Modifier) -> Modifier {
    /**
     * Must be called from composable code.
     */
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Takes its insets from the nearest provider in the composition.
        val windowInsets = LocalWindowInsets.current
        // Only the top edge is applied.
        return modifier.padding(rememberInsetsPaddingValues(windowInsets.statusBars, applyTop = true))
    }
}
