/*
 * Shows a bottom sheet that either offers premium or confirms it is already unlocked, choosing a
 * Lottie animation, a message and a button label from resources by one flag. PremiumBottomSheet
 * picks the case and hands the pieces to CommonSheet, which lays out the animation beside the
 * text, a full-width button below, and an inset spacer at the bottom. When locked, the button runs
 * the caller's onPremiumClick; when unlocked, it hides the sheet through the given
 * BottomSheetState. A preview renders the locked case.
 */
package com.elretia.vpn.ui.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.elretia.vpn.R
import com.elretia.vpn.ui.components.BottomSheetState
import com.elretia.vpn.ui.components.ThemeButton
import com.elretia.vpn.ui.theme.CommonPreviewTheme

/**
 * The flag alone decides which content appears, so the caller must pass the current unlock state
 * on every recomposition for the sheet to switch.
 */
@Composable
fun PremiumBottomSheet(
    premiumBottomSheet: BottomSheetState,
    isPremiumUnlocked: Boolean,
    onPremiumClick: () -> Unit
) {
    BaseBottomSheet(premiumBottomSheet) {
        if (!isPremiumUnlocked) {
            CommonSheet(
                R.raw.premium_gold,
                stringResource(id = R.string.premium_text),
                stringResource(id = R.string.premium_pay),
                onPremiumClick
            )
        } else {
            // The dismiss lambda is remembered with the sheet state as its key, so recompositions
            // reuse the same lambda until a different state object is passed in.
            CommonSheet(
                R.raw.heart_with_particles,
                stringResource(id = R.string.premium_complete_text),
                stringResource(id = R.string.premium_complete_button),
                remember(premiumBottomSheet) {
                    {
                        // Dismiss via sheet state
                        premiumBottomSheet.hide()
                    }
                }
            )
        }
    }
}

/**
 * Takes a raw Lottie resource id rather than a loaded composition, so each call site only names
 * the resource and loading happens here.
 */
@Composable
internal fun CommonSheet(
    lottieRes: Int,
    text: String,
    buttonText: String,
    onButtonClick: () -> Unit
) {
    // The first padding sits outside the clip and background, leaving a 5dp margin on each side,
    // and the second sits inside, so content width is the parent width minus 30dp in total.
    Box(
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp,
                ),
            )
            .background(
                color = MaterialTheme.colors.background,
            )
            .padding(
                horizontal = 10.dp,
                vertical = 10.dp,
            ),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The composition loads from the raw resource and is null until it is ready, so
                // the animation draws nothing at first.
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(lottieRes),
                )
                // With IterateForever, progress keeps cycling from 0 to 1 for as long as this
                // stays in composition.
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                )
                LottieAnimation(
                    composition = composition,
                    progress = progress,
                    modifier = Modifier.size(100.dp),
                )
                // Aligning only the text to the vertical centre overrides the Row's Top alignment
                // for it, while the 100dp animation stays at the top.
                Text(
                    text = text,
                    style = MaterialTheme.typography.h4.copy(fontSize = 18.sp),
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
                // This keeps a 20dp gap after the text, so long text stops short of the right
                // edge.
                Spacer(modifier = Modifier.width(20.dp))
            }
            Spacer(modifier = Modifier.height(20.dp))
            ThemeButton(
                onButtonClick,
                Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                buttonText,
            )
            // Keeps the content above the navigation bar
            Spacer(
                modifier = Modifier
                    .composed {
                        // composed is used because rememberInsetsPaddingValues is composable and
                        // reads LocalWindowInsets, which a plain modifier chain cannot do. The
                        // Spacer has no size of its own, so its height equals the navigation bar's
                        // bottom inset.
                        padding(
                            rememberInsetsPaddingValues(
                                insets = LocalWindowInsets.current.navigationBars,
                                applyStart = true,
                                applyEnd = true,
                                applyBottom = true,
                            )
                        )
                    },
            )
        }
    }
}

@Preview
@Composable
fun PreviewPremiumBottomSheet() {
    // Only the locked case is previewed, so the unlocked text and the dismiss button do not appear
    // here.
    CommonPreviewTheme {
        // rememberBottomSheetState must be called inside composition, which is why the state is
        // built here.
        PremiumBottomSheet(
            premiumBottomSheet = com.elretia.vpn.ui.components.rememberBottomSheetState(),
            isPremiumUnlocked = false,
            onPremiumClick = {}
        )
    }
}
