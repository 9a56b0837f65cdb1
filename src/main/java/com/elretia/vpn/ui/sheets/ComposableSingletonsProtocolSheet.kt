/*
 * Holds reusable composable lambdas that call CommonSheet with fixed values, one with timer on and
 * one with it off; the two differ only in that flag.
 */
package com.elretia.vpn.ui.sheets

import androidx.compose.runtime.Composable

object ComposableSingletonsProtocolSheet {

    /**
     * The empty downloadConfig means the download action does nothing here.
     */
    internal var timedSheet: @Composable () -> Unit = {
        CommonSheet(
            country = "United States",
            site = "123.456.7.890",
            isTop = true,
            timer = true,
            downloadConfig = {}
        )
    }

    /**
     * Same as timedSheet except timer is false.
     */
    internal var untimedSheet: @Composable () -> Unit = {
        CommonSheet(
            country = "United States",
            site = "123.456.7.890",
            isTop = true,
            timer = false,
            downloadConfig = {}
        )
    }

}
