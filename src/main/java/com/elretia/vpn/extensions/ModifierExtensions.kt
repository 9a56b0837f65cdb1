/*
 * Modifier that makes an element clickable without any visual press indication. composed gives
 * each element its own interaction source, and the inspector info exposes the name and onClick to
 * tooling.
 */
package com.elretia.vpn.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo

fun Modifier.clickableNoIndication(
    onClick: () -> Unit
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickableNoIndication"
        properties["onClick"] = onClick
    }
) {
    // remember keeps one source for this element across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}
