package com.elretia.vpn.ui.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elretia.vpn.R

object ComposableSingletonsPremiumBottomSheet {

    /**
     * Premium variant of CommonSheet; the empty onButtonClick means invoking it has no effect.
     */
    internal var premiumSheet: @Composable () -> Unit = {
        CommonSheet(
            lottieRes = R.raw.premium_gold,
            text = stringResource(R.string.premium_text),
            buttonText = stringResource(R.string.premium_pay),
            onButtonClick = {}
        )
    }
}
