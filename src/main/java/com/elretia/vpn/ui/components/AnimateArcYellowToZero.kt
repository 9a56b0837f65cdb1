/*
 * Turns the yellow arc's rotation back to 0 degrees with a linear 1.5 second tween, suspending
 * until it ends or is cancelled, and returns the result.
 */
package com.elretia.vpn.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

suspend fun animateArcYellowToZero(rotateArcYellow: Animatable<Float, AnimationVector1D>): AnimationResult<Float, AnimationVector1D> {
    // A fixed 1500 ms makes the speed vary with the start angle; from 508 the arc sweeps about 339
    // degrees per second.
    return rotateArcYellow.animateTo(
        0f,
        tween(
            durationMillis = 1500,
            delayMillis = 0,
            easing = LinearEasing
        )
    )
}
