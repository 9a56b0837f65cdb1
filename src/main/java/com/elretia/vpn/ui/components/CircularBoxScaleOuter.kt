/*
 * Chooses the scale spec for the outer circle per segment, keyed on the state being left, so it
 * differs from the inner circle's spec.
 */
package com.elretia.vpn.ui.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

val circularBoxScaleOuter: @Composable Transition.Segment<MutableState<CircularAnimateState>>.() -> FiniteAnimationSpec<Float> =
    {
        if (initialState.value == CircularAnimateState.SHRINK_IN) {
            // Leaving SHRINK_IN takes 500 ms; segments starting from any other state use tween's
            // 300 ms default.
            tween(500, delayMillis = 0)
        } else {
            tween()
        }
    }
