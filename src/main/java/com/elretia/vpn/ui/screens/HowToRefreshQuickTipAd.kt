package com.elretia.vpn.ui.screens

/**
 * Only forwards to admobInterstitialAdShow; adds no checks, counting or state.
 */
internal class HowToRefreshQuickTipAd(private val admobInterstitialAdShow: () -> Unit) : () -> Unit {
    override fun invoke() {
        admobInterstitialAdShow()
    }
}
