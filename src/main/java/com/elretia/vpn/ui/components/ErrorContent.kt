/*
 * Shows a connection error as centred text in the theme's error colour, with Retry and Cancel
 * buttons 15dp apart below it. Each button only calls the callback it was given, so the caller
 * decides what retrying and cancelling do.
 */
package com.elretia.vpn.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A failed connection: the reason, then "Retry" and "Cancel". */
@Composable
fun ErrorContent(message: String, onRetry: () -> Unit, onCancel: () -> Unit) {
    Column(Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The text is centred, so a long message wraps into centred lines above the buttons.
        Text(message, color = MaterialTheme.colors.error, textAlign = TextAlign.Center)
        Row(Modifier.padding(top = 15.dp), horizontalArrangement = Arrangement.spacedBy(15.dp)) {
            ThemeButton(onClick = onRetry, text = "Retry")
            ThemeButton(onClick = onCancel, text = "Cancel")
        }
    }
}
