/*
 * Drives forward movement through a welcome dialog as a plain function object, so it can be handed
 * to anything expecting a () -> Unit callback.
 */
package com.elretia.vpn.ui.dialogs

import androidx.compose.runtime.State

import com.kpstv.navigation.compose.ComposeNavigator
import com.kpstv.navigation.compose.slideLeft
import com.kpstv.navigation.compose.slideRight

// Moves to the next welcome screen, or dismisses the dialog when there is none.
class NextRouteAction(
    private val dialogRouteController: ComposeNavigator.Controller<WelcomeScreenRoute>,
    private val dialogScope: ComposeNavigator.DialogScope<WelcomeDialogRoute>,
    private val currentRoute: State<WelcomeScreenRoute>
) : () -> Unit {
    override fun invoke() {
        // The state is read here at call time, not at construction, so each click sees the screen
        // shown at that moment.
        val route = next(currentRoute.value)

        if (route != null) dialogRouteController.navigateTo(route) {
            withAnimation {
                target = slideRight
                current = slideLeft
            }
        } else dialogScope.dismiss()
    }
}
