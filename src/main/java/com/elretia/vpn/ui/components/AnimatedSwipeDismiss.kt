/*
 * Places Material's SwipeToDismiss inside AnimatedVisibility. One MutableTransitionState links
 * three steps: the swipe confirmation starts the exit animation, and the callback fires only after
 * that animation has ended.
 */
package com.elretia.vpn.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

/**
 * A swipe-to-dismiss row: once swiped away either way it shrinks out, and when that animation
 * has ended [onDismiss] gets [item].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> AnimatedSwipeDismiss(
    item: T,
    background: @Composable RowScope.() -> Unit,
    content: @Composable RowScope.() -> Unit,
    onDismiss: (T) -> Unit
) {
    val visible = remember { MutableTransitionState(true) }
    // Confirming a swipe away from Default only starts the exit. Returning true lets the swipe
    // settle in its dismissed position.
    val dismissState = rememberDismissState(confirmStateChange = {
        if (it != DismissValue.Default) visible.targetState = false
        true
    })
    // Fires once the exit has finished, meaning the state is idle and no longer visible. The
    // effect is keyed on item, so passing a different item while hidden runs the callback again.
    if (visible.isIdle && !visible.currentState) LaunchedEffect(item) { onDismiss(item) }
    AnimatedVisibility(visibleState = visible, exit = shrinkVertically() + fadeOut()) {
        SwipeToDismiss(state = dismissState, background = background, dismissContent = content)
    }
}
