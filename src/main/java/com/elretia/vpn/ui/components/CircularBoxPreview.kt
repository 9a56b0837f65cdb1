/*
 * Previews CircularBox with its connectivity status set to NONE.
 */
package com.elretia.vpn.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun CircularBoxPreview() {
    CircularBox(connectivityStatus = ConnectivityStatus.NONE)
}
