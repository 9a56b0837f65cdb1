/*
 * Builds a modal bottom sheet: a dimming backdrop, a scrim that catches taps while visible, and a
 * swipeable layer whose vertical offset slides the content between a position just below the
 * screen and one that reveals it. A BottomSheetState drives it: a LaunchedEffect keyed on its
 * expanded value animates the swipeable state to isVisible, while a swipe or a lifted finger on
 * the scrim calls hide(). The layout records the tallest child's height, which feeds the expanded
 * anchor.
 */
package com.elretia.vpn.ui.components

import android.view.MotionEvent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import com.elretia.vpn.ui.theme.CommonPreviewTheme
import kotlin.math.roundToInt

@Composable
fun rememberBottomSheetState(isExpanded: Boolean = false): BottomSheetState {
    // Keyed on isExpanded, so a new argument discards the saved state and builds a fresh one;
    // Saver keeps it across configuration changes.
    return rememberSaveable(isExpanded, saver = BottomSheetState.Saver) {
        BottomSheetState(isExpanded = isExpanded)
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun BottomSheet(
    bottomSheetState: BottomSheetState,
    content: @Composable () -> Unit
) {

    val overlayColor by animateColorAsState(
        if (bottomSheetState.isVisible) {
            Color.Black.copy(alpha = 0.5f)
        } else {
            Color.Transparent
        }
    )

    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .background(overlayColor)
    ) {
        val maxHeightPx = with(LocalDensity.current) { maxHeight.toPx() }
        val swipeableState = rememberSwipeableState(
            initialValue = bottomSheetState.expanded.value,
            confirmStateChange = remember(bottomSheetState) {
                {
                    // Any swipe target that differs from the current expanded value calls hide();
                    // returning true means a swipe is never vetoed.
                    if (bottomSheetState.expanded.value != it) {
                        bottomSheetState.hide()
                    }
                    true
                }
            }
        )
        // Stays 0 until the first measure, so both anchors start near the bottom edge; e.g.
        // maxHeight 2000px and a 600px sheet give anchors 2000 (collapsed) and 1401 (expanded).
        val sheetHeightPx = remember { mutableStateOf(0f) }
        // Collapsed anchor sits just below the screen, expanded anchor reveals the measured sheet height
        val anchors = mapOf(
            maxHeightPx to false,
            maxHeightPx + 1F - sheetHeightPx.value to true,
        )

        val isVisible = bottomSheetState.expanded.value
        // Restarts only when expanded changes, but the target it animates to is isVisible.
        LaunchedEffect(isVisible) {
            swipeableState.animateTo(bottomSheetState.isVisible, tween())
        }

        if (bottomSheetState.isVisible) {
            // Drawn only while visible, beneath the sheet layer; returning true consumes every
            // touch so nothing under the scrim reacts, and only ACTION_UP hides the sheet.
            Box(
                Modifier
                    .fillMaxSize()
                    .pointerInteropFilter {
                        when (it.action) {
                            MotionEvent.ACTION_UP -> {
                                bottomSheetState.hide()
                            }
                        }
                        true
                    }
            )
        }

        // The lambda form reads the offset during placement, so swipe frames move the sheet
        // without recomposing.
        val offsetModifier = Modifier.offset {
            IntOffset(0, swipeableState.offset.value.roundToInt())
        }
        // Each child is measured with the full constraints and placed at the origin, and the
        // layout fills the container, so the swipe offset alone sets where the sheet appears.
        Layout(
            content = content,
            modifier = offsetModifier.swipeable(
                state = swipeableState,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThreshold(0.5f) },
                orientation = Orientation.Vertical
            ),
            measurePolicy = { measurables, constraints ->
                val placeables = measurables.map { it.measure(constraints) }
                sheetHeightPx.value = placeables.maxOf { it.height.toFloat() }

                layout(
                    width = constraints.maxWidth,
                    height = constraints.maxHeight
                ) {
                    placeables.forEach { placeable ->
                        placeable.placeRelative(0, 0)
                    }
                }
            }
        )
    }
}

@Preview(
    showBackground = true
)
@Composable
fun PreviewBottomSheetPlayground() {
  // Renders only the preview theme, with no sheet inside.
  CommonPreviewTheme {
  }
}
