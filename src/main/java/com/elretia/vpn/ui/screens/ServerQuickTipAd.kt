package com.elretia.vpn.ui.screens

/**
 * Each call shows through admobInterstitialAdShow directly, with no frequency limit here.
 */
internal class ServerQuickTipAd(private val admobInterstitialAdShow: () -> Unit) : () -> Unit {
    override fun invoke() {
        admobInterstitialAdShow()
    }
}
