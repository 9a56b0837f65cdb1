/*
 * Draws the welcome dialog's back control: a top-aligned row with a fixed gap and then an
 * arrow-back HeaderButton, whose press calls goBack on the dialog scope passed in.
 */
package com.elretia.vpn.ui.dialogs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.kpstv.navigation.compose.ComposeNavigator
import com.elretia.vpn.R
import com.elretia.vpn.ui.components.HeaderButton

class WelcomeBackButtonContent(
    private val dialogScope: ComposeNavigator.DialogScope<WelcomeDialogRoute>,
) {
    /**
     * As an extension on AnimatedVisibilityScope, this can only be called inside an
     * animated-visibility block, such as AnimatedVisibility content.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

            // Indents the button 15 dp from the row's start edge, since the row has no padding.
            Spacer(modifier = Modifier.width(15.dp))

            HeaderButton(
                icon = R.drawable.ic_baseline_arrow_back_24,
                color = MaterialTheme.colors.secondary,
                tag = "back-button",
                action = dialogScope::goBack,
            )
        }
    }
}
