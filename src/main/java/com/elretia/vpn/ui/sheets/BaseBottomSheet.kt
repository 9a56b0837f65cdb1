/*
 * Renders content inside a BottomSheet and, outside previews, makes the system back action hide
 * the sheet while it is expanded.
 */
package com.elretia.vpn.ui.sheets

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import com.elretia.vpn.ui.components.BottomSheet
import com.elretia.vpn.ui.components.BottomSheetState

@Composable
fun BaseBottomSheet(
    bottomSheetState: BottomSheetState,
    content: @Composable () -> Unit
) {
    BottomSheet(bottomSheetState) {
        content()
        // BackHandler needs an activity, which previews don't have
        if (LocalInspectionMode.current) return@BottomSheet
        // Placed after content so the early preview return still draws it; the callback is
        // remembered per sheet state across recompositions.
        BackHandler(
            enabled = bottomSheetState.expanded.value,
            onBack = remember(bottomSheetState) { { bottomSheetState.hide() } }
        )
    }
}
