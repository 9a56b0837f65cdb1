package com.elretia.vpn.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

/** Whether a [BottomSheet] is open; [expanded] is the value the sheet animates to. */
class BottomSheetState(isExpanded: Boolean) {
    val expanded: MutableState<Boolean> = mutableStateOf(isExpanded)
    val isVisible: Boolean get() = expanded.value

    fun show() {
        expanded.value = true
    }

    fun hide() {
        expanded.value = false
    }

    companion object {
        /** Saves only the open flag. */
        val Saver = Saver<BottomSheetState, Boolean>(save = { it.expanded.value }, restore = { BottomSheetState(it) })
    }
}
