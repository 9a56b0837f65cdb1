/*
 * Turns the yellow arc forward to 508 degrees, first wrapping it back when it is already past 270
 * so each turn starts from a low angle.
 */
package com.elretia.vpn.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

suspend fun animateArcYellow(rotateArcYellow: Animatable<Float, AnimationVector1D>): AnimationResult<Float, AnimationVector1D> {
    // Starting at 508, the arc runs 32 degrees to 540 in 350 ms and snaps to 180, then turns 328
    // degrees to 508 in one second.
    if (rotateArcYellow.value > 270f) {
        rotateArcYellow.animateTo(
            540f,
            tween(
                durationMillis = 350,
                delayMillis = 0,
                easing = LinearEasing
            )
        )
        // 540° and 180° are the same angle; wrap back before the next turn
        rotateArcYellow.snapTo(180f)
    }

    return rotateArcYellow.animateTo(
        508f, tween(
            durationMillis = 1000,
            delayMillis = 0,
            easing = LinearEasing
        )
    )
}
