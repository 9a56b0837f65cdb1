/*
 * Renders a Material button with a text label that fades both its background and label when
 * disabled, plus a themed preview.
 */
package com.elretia.vpn.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import com.elretia.vpn.ui.theme.CommonPreviewTheme

@Composable
fun ThemeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = TextUnit.Unspecified,
    enabled: Boolean = true
) {
    // Only the disabled background is overridden, to the theme's primary color at 40% opacity;
    // other colors keep Material defaults.
    val buttonColors = ButtonDefaults.buttonColors(
        disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.4f),
    )

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = buttonColors
    ) {
        // The label keeps onSecondary in both states, dropping to 80% opacity when disabled.
        Text(
            text = text,
            color = if (enabled) MaterialTheme.colors.onSecondary else MaterialTheme.colors.onSecondary.copy(
                alpha = 0.8f
            ),
            fontSize = fontSize
        )
    }
}

@Preview
@Composable
fun PreviewThemeButton() {
    CommonPreviewTheme {
        // Default arguments leave this preview enabled, with unspecified font size.
        ThemeButton(
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
            text = "Confirm"
        )
    }
}
