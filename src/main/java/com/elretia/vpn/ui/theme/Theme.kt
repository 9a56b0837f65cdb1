package com.elretia.vpn.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Accent of the connection ring and the profile borders. */
val dotColor = Color(0xFF7C8CF8)

// onSecondary is the text colour of ThemeButton (on primary) and of secondary text on background: white reads on both.
private val DarkColors = darkColors(
    primary = Color(0xFF3949AB),
    primaryVariant = Color(0xFF283593),
    secondary = Color(0xFF26A69A),
    background = Color(0xFF101018),
    surface = Color(0xFF1B1B26),
    onPrimary = Color.White,
    onSecondary = Color.White,
)

@Composable
fun ComposeTestTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = DarkColors, content = content)
}

/** The app theme on a background surface, for previews. */
@Composable
fun CommonPreviewTheme(content: @Composable () -> Unit) {
    ComposeTestTheme { Surface(color = MaterialTheme.colors.background, content = content) }
}
