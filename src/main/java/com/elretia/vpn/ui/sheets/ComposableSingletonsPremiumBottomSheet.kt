package com.elretia.vpn.ui.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elretia.vpn.R

object ComposableSingletonsPremiumBottomSheet {

    /**
     * Premium variant of CommonSheet; the empty downloadConfig means invoking it has no effect.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        CommonSheet(
            animationRes = R.raw.premium_gold,
            title = stringResource(R.string.premium_text),
            button = stringResource(R.string.premium_pay),
            downloadConfig = {}
        )
    }
}
