/*
 * Hosts the app's Compose screen tree and runs its interstitial ad flow across AdMob, Facebook and
 * Mintegral. onCreate injects dependencies and starts all three ad networks. It then builds the
 * navigator, sets the Compose content, and starts the VPN, billing and update helpers and the
 * network monitor. The AdMob and Facebook interstitials load into fields that showInterstitialAd
 * reads in priority order, with the Mintegral wall as the last fallback. Mintegral setup waits,
 * through a main-looper handler, until IdKey reports that the remote config request has finished.
 */
package com.elretia.vpn.ui.activities

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.lifecycle.coroutineScope
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.kpstv.navigation.compose.ComposeNavigator
import com.elretia.vpn.ads.AdManager
import com.elretia.vpn.ads.IdKey
import com.elretia.vpn.extensions.CoilCustomImageLoader
import com.elretia.vpn.extensions.slideTopTransition
import com.elretia.vpn.extensions.utils.AppUtils
import com.elretia.vpn.extensions.utils.Initializer
import com.elretia.vpn.extensions.utils.NetworkMonitor
import com.elretia.vpn.ui.helpers.BillingHelper
import com.elretia.vpn.ui.helpers.InAppUpdates
import com.elretia.vpn.ui.helpers.VpnActivityHelper
import com.elretia.vpn.ui.screens.NavigationScreen
import com.elretia.vpn.ui.theme.ComposeTestTheme

class Main : Dagger() {
    var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    var interstitialAd: com.facebook.ads.InterstitialAd? = null
    /**
     * Set true when an AdMob load finishes, whether it succeeded or failed, and false after the ad
     * is dismissed. showInterstitialAd also checks mInterstitialAd, so a failed load still skips
     * AdMob.
     */
    var isadmobonAdLoaded = false
    /**
     * Becomes true on the first successful AdMob load and is not reset anywhere in this class.
     */
    var hasanyadmobonAdLoaded = false
    lateinit var navigator: ComposeNavigator
    /**
     * Callback handed to NavigationScreen so composables can request an interstitial through
     * showInterstitialAd.
     */
    val admobInterstitialAdShow: () -> Unit = { showInterstitialAd() }
    /**
     * Each helper is lazy, so it is built with this activity on first access rather than at
     * construction.
     */
    internal val vpnHelper: VpnActivityHelper by lazy { VpnActivityHelper(this) }
    internal val billingHelper: BillingHelper by lazy { BillingHelper(this) }
    private val updateHelper: InAppUpdates by lazy { InAppUpdates(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        getInjector().inject(this)
        super.onCreate(savedInstanceState)
        // Ads start before the navigator and content exist, so ad callbacks can arrive at any
        // point after this.
        adInitial()
        AppUtils.setEdgeToEdgeSystemUiFlags(this)
        // The navigator must be initialised before setContent because NavigationScreen reads it,
        // and savedInstanceState lets it restore its state.
        navigator = ComposeNavigator.with(this, savedInstanceState)
            .registerTransitions(
                slideTopTransition
            )
            .initialize()
        Initializer.initialize(lifecycle.coroutineScope, this)

        setContent {
            ComposeTestTheme {
                ProvideWindowInsets {
                    CoilCustomImageLoader {
                        Surface(
                            color = MaterialTheme.colors.background
                        ) {
                            NavigationScreen(
                                navigator,
                                billingHelper,
                                this,
                                vpnHelper,
                                admobInterstitialAdShow
                            )
                        }
                    }
                }
            }
        }
        // NetworkMonitor.init here always runs before any onResume, so forceUpdate always works on
        // an initialised monitor.
        vpnHelper.initializeAndObserve()
        billingHelper.init()
        updateHelper.init()
        NetworkMonitor.init(applicationContext)
    }

    override fun onResume() {
        super.onResume()
        NetworkMonitor.forceUpdate()
    }

    override fun onDestroy() {
        // Ends the config polling; a recreated activity starts its own from onCreate.
        waitConnectionFinish_Handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // When IdKey.current_page is 1, back sends a home intent instead, so the activity stays
        // alive in the background rather than finishing.
        if (IdKey.current_page == 1) {
            val intent = Intent()
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

    fun adInitial() {
        // admob
        MobileAds.initialize(this) {}
        loadInterstitialAd()
        // facebook
        facebookInitial()
        // mobvista
        mobInitial()
    }

    // Polls every 200 ms until the remote config request has finished, then initialises Mintegral
    fun waitConnectionFinish() {
        // Re-posts itself on the main looper every 200 ms until the flag is set or the activity is
        // destroyed, and has no retry limit.
        if (IdKey.IfConnectJsonFinish) {
            // If the config request failed, the Mintegral IDs in IdKey are filled with fixed
            // values so initialMintegral still gets a full set.
            if (!IdKey.IsConnectJsonSuccess) {
                IdKey.mobvista_id = "YOUR_MINTEGRAL_APP_ID"
                IdKey.mobvista_key = "YOUR_MINTEGRAL_APP_KEY"
                IdKey.mobvista_placementid = "YOUR_MINTEGRAL_PLACEMENT_ID"
                IdKey.mobvista_nativead = "0"
                IdKey.mobvista_wallid = "YOUR_MINTEGRAL_WALL_ID"
            }
            AdManager.getAdManagerInstance(this@Main).initialMintegral(this@Main)
        } else waitConnectionFinish_Handler.postDelayed(
            { waitConnectionFinish() },
            200
        )
    }

    /**
     * Property initialisers run at construction, so this handler exists before onCreate calls
     * waitConnectionFinish, even though it is declared after that method.
     */
    val waitConnectionFinish_Handler: Handler = Handler(Looper.getMainLooper())
    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        // The load is asynchronous, and until a callback fires showInterstitialAd skips the AdMob
        // branch.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(ContentValues.TAG, adError.toString())
                    mInterstitialAd = null
                    // Marks the load as finished even though it failed. Because mInterstitialAd is
                    // null, the AdMob branch stays closed, and no reload is requested here.
                    isadmobonAdLoaded = true
                }

                override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    Log.d(ContentValues.TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                    isadmobonAdLoaded = true
                    hasanyadmobonAdLoaded = true
                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        // Dismissal clears the ad and reloads, so each AdMob ad is shown once.
                        // Until the new load returns, calls fall through to Facebook or the wall.
                        override fun onAdDismissedFullScreenContent() {
                            Log.d(ContentValues.TAG, "Ad dismissed fullscreen content.")
                            mInterstitialAd = null
                            isadmobonAdLoaded = false
                            loadInterstitialAd()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                            Log.e(ContentValues.TAG, "Ad failed to show fullscreen content.")
                            // Only the ad is cleared and no reload starts, so later calls skip
                            // AdMob until a new ad is loaded.
                            mInterstitialAd = null
                        }

                        override fun onAdImpression() {
                            Log.d(ContentValues.TAG, "Ad recorded an impression.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            Log.d(ContentValues.TAG, "Ad showed fullscreen content.")
                        }

                        override fun onAdClicked() {
                            Log.d(ContentValues.TAG, "Ad was clicked.")
                        }
                    }
                }
            })
    }

    // Shows the AdMob interstitial, falling back to Facebook, then to the Mintegral wall
    fun showInterstitialAd() {
        // Example: AdMob failed to load (ad null, flag true) and the Facebook ad is loaded and not
        // invalidated, so the second branch shows Facebook.
        if (mInterstitialAd!=null &&isadmobonAdLoaded) {
            mInterstitialAd?.show(this)
        } else if (interstitialAd!=null && interstitialAd!!.isAdLoaded && !interstitialAd!!.isAdInvalidated) {
            Log.e(ContentValues.TAG, "The admob interstitial ad wasn't ready yet.")
            interstitialAd?.show()
        } else {
            Log.e(ContentValues.TAG, "The facebook interstitial ad wasn't ready yet.")
            AdManager.openWall(this)
        }
    }

    // mobvista init
    fun mobInitial() {
        AdManager.getAdManagerInstance(this)
        waitConnectionFinish()
    }

    // facebook init
    fun facebookInitial() {
        // The listener below reads this field, so it must stay set for the Facebook callbacks to
        // work.
        interstitialAd = com.facebook.ads.InterstitialAd(
            this,
            "YOUR_FACEBOOK_PLACEMENT_ID"
        )
        // Create listeners for the Interstitial Ad
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.e(
                    ContentValues.TAG,
                    "Facebook Interstitial ad displayed."
                )
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(ContentValues.TAG, "Facebook Interstitial ad dismissed.")
            }

            override fun onError(ad: Ad?, adError: AdError) { // Ad error callback
                Log.e(
                    ContentValues.TAG,
                    "Facebook Interstitial ad failed to load: " + adError.errorMessage
                )
            }

            override fun onAdLoaded(ad: Ad) { // Interstitial ad is loaded and ready to be displayed
                Log.d(
                    ContentValues.TAG,
                    "Facebook Interstitial ad is loaded and ready to be displayed!"
                )
                // The Facebook ad is shown as soon as it loads, independently of
                // showInterstitialAd, so it can appear right after startup.
                interstitialAd!!.show()
            }

            override fun onAdClicked(ad: Ad) { // Ad clicked callback
                Log.d(
                    ContentValues.TAG,
                    "Facebook Interstitial ad clicked!"
                )
            }

            override fun onLoggingImpression(ad: Ad) { // Ad impression logged callback
                Log.d(
                    ContentValues.TAG,
                    "Facebook Interstitial ad impression logged!"
                )
            }
        }
        // Loading starts immediately. Load errors are only logged in onError, and no retry is
        // made.
        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }
}
