/*
 * Draws a rounded tip box in the surface colour that animates in and out as condition changes. The
 * message takes all the width left after the caller's quickAdd slot. The action therefore keeps
 * its own size, and a long message wraps instead of pushing the action out of the row.
 */
package com.elretia.vpn.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A tip box with [message] and the [quickAdd] action beside it, shown while [condition] is true. */
@Composable
fun QuickTip(
    modifier: Modifier = Modifier,
    message: String,
    condition: Boolean,
    quickAdd: @Composable () -> Unit
) {
    // When condition turns false, the box animates out instead of disappearing at once. The
    // caller's modifier goes on this animated container, not on the inner row.
    AnimatedVisibility(visible = condition, modifier = modifier) {
        Row(
            Modifier
                .background(MaterialTheme.colors.surface, RoundedCornerShape(10.dp))
                .padding(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(message, Modifier.weight(1f), style = MaterialTheme.typography.body2)
            Spacer(Modifier.width(10.dp))
            quickAdd()
        }
    }
}
