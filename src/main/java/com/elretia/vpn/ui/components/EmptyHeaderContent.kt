/*
 * Gives an empty composable for callers that need header content but want none shown.
 */
package com.elretia.vpn.ui.components

import androidx.compose.runtime.Composable

@Composable
fun EmptyHeaderContent() {
}
