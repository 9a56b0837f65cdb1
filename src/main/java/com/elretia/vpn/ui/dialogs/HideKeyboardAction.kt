/*
 * Hides the software keyboard when a keyboard action fires and ignores the action scope. If the
 * controller is null, the safe call does nothing.
 */
package com.elretia.vpn.ui.dialogs

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
