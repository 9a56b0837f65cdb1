/*
 * Draws a full-width bar as tall as the status bar inset, filled with the theme's error color. As
 * an AnimatedVisibilityScope extension, it can be called only inside AnimatedVisibility content.
 */
package com.elretia.vpn.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.statusBarsHeight

@Composable
fun AnimatedVisibilityScope.ConnectionStatusBar(
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsHeight()
            .background(color = MaterialTheme.colors.error)
            .animateContentSize(),
    )
}
