/*
 * Previews QuickTip in a padded column, with a message long enough to wrap onto a second line. A
 * remembered flag starts false and is passed inverted as the tip's condition. The "More" button
 * sets the flag to true.
 */
package com.elretia.vpn.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun QuickTipLongPreview() {
    Column(
        modifier = Modifier
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Pressing More turns this true, so the condition becomes false. Nothing sets it back, so
        // it stays that way until the composition is rebuilt.
        var showTip by remember { mutableStateOf(false) }
        QuickTip(
            modifier = Modifier
                .fillMaxWidth(),
            message = "This is a small quick tip & here are some extra text that should get this to next line.",
            condition = !showTip,
            quickAdd = { ThemeButton(text = "More", onClick = { showTip = true }) }
        )
    }
}
