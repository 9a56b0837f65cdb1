/*
 * Builds the header animation used when the dialog switches modes. The incoming header slides and
 * fades in while the outgoing one slides and fades out. The starting mode picks the direction, and
 * the offset classes turn it into pixels. With a full width of 400, leaving Normal brings the new
 * header in from 400 and sends the old one to -400, while leaving Search mirrors both offsets.
 */
package com.elretia.vpn.ui.dialogs

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with

@OptIn(ExperimentalAnimationApi::class)
internal object HeaderContentTransform : (AnimatedContentTransitionScope<DialogMode>) -> ContentTransform {
    override fun invoke(animatedContent: AnimatedContentTransitionScope<DialogMode>): ContentTransform {
        // Determine animation direction based on transition
        val slideDirection = if (animatedContent.initialState == DialogMode.Search) -1 else 1
        // 1 for forward (Normal → Search), -1 for reverse (Search → Normal)
        return slideInHorizontally(
            initialOffsetX = HeaderSlideInOffset(slideDirection)
        ) + fadeIn() with slideOutHorizontally(
            targetOffsetX = HeaderSlideOutOffset(slideDirection)
        ) + fadeOut()
    }
}
