/*
 * Previews ErrorContent with a fixed message and retry and cancel callbacks that do nothing.
 */
package com.elretia.vpn.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ErrorVPNPreview() {
    ErrorContent(
        message = "Something went wrong",
        onRetry = { },
        onCancel = { }
    )
}
