/*
 * Asks the given requester for focus, and because it is suspend it must run inside a coroutine.
 */
package com.elretia.vpn.ui.dialogs

import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestFocusEffect(
    focusRequester: FocusRequester
) {
    focusRequester.requestFocus()
}
