/*
 * Chooses the scale spec for the inner circle per transition segment, keyed on the state being
 * entered rather than the one being left.
 */
package com.elretia.vpn.ui.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

val circularBoxScaleInner: @Composable Transition.Segment<MutableState<CircularAnimateState>>.() -> FiniteAnimationSpec<Float> =
    {
        if (targetState.value == CircularAnimateState.SHRINK_IN) {
            // Entering SHRINK_IN takes 500 ms; every other target uses tween's defaults of 300 ms
            // with fast-out-slow-in easing.
            tween(500, delayMillis = 0)
        } else {
            tween()
        }
    }
