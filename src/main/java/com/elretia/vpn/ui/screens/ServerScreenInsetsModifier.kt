/*
 * Adapts the navigation bar insets into padding on a modifier that it receives. Each constructor
 * flag selects one side. For example, start=false, end=false and bottom=true pad only the bottom
 * edge, by the navigation bar's height.
 */
package com.elretia.vpn.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier by the navigation bar insets on the chosen sides.
class ServerScreenInsetsModifier(private val start: Boolean, private val end: Boolean, private val bottom: Boolean) : @Composable (Modifier) -> Modifier {
    /**
     * Must run inside a composition, because invoke both reads a composition local and calls a
     * remember-based helper.
     */
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Reads the insets that are provided higher in the composition tree.
        val windowInsets = LocalWindowInsets.current
        // The top edge is never padded here, because applyTop is left at the library default of
        // false.
        return modifier.padding(rememberInsetsPaddingValues(windowInsets.navigationBars, applyStart = start, applyEnd = end, applyBottom = bottom))
    }
}
