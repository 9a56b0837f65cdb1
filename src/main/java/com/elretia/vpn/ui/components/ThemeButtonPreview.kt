/*
 * Previews ThemeButton twice, stacked at the top-left of a column: once with the default enabled
 * state and once with enabled set to false, so both looks can be compared. Neither click handler
 * does anything.
 */
package com.elretia.vpn.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun ThemeButtonPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        ThemeButton(text = "BUTTON", onClick = {  })
        // A 20dp gap keeps the two buttons visually apart.
        Spacer(Modifier.height(20.dp))
        ThemeButton(text = "BUTTON", onClick = {  }, enabled = false)
    }
}
