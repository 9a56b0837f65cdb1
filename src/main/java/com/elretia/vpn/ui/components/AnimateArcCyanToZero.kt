/*
 * Turns the cyan arc's rotation back to 0 degrees with a linear 1.5 second tween, suspending the
 * caller until it finishes or is cancelled, and returns the animation result.
 */
package com.elretia.vpn.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

suspend fun animateArcCyanToZero(rotateArcCyan: Animatable<Float, AnimationVector1D>): AnimationResult<Float, AnimationVector1D> {
    // Linear easing and a fixed duration make the speed depend on the start angle; from 360 the
    // arc turns 240 degrees per second.
    return rotateArcCyan.animateTo(
        0f,
        tween(
            durationMillis = 1500,
            delayMillis = 0,
            easing = LinearEasing
        )
    )
}
