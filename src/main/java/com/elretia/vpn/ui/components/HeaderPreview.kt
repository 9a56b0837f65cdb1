/*
 * Previews the Header composable with a short, fixed title string.
 */
package com.elretia.vpn.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun HeaderPreview() {
    Header("Test title")
}
