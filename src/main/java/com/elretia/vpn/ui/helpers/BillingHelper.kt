/*
 * Wraps the Play Billing client for one in-app product, premium. init connects to the store. On
 * success it sends existing purchases through the same onPurchasesUpdated path used for new ones,
 * and it caches the product details that purchasePremium needs to launch the purchase flow.
 * isPremiumUnlocked starts false and is only ever set to true, when a purchased premium item is
 * seen.
 */
package com.elretia.vpn.ui.helpers

import androidx.activity.ComponentActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.elretia.vpn.R
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The premium purchase through the Play Billing client; premium is unlocked only by a purchase it receives. */
class BillingHelper(private val activity: ComponentActivity) : PurchasesUpdatedListener {
    /**
     * Starts false for each new helper, so premium shows as locked until init's purchase query
     * answers.
     */
    private val _isPremiumUnlocked = MutableStateFlow(false)
    val isPremiumUnlocked: StateFlow<Boolean> = _isPremiumUnlocked.asStateFlow()

    private val client = BillingClient.newBuilder(activity).setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()
    /**
     * Null until the product details query returns at least one product; purchasePremium will not
     * start without it.
     */
    private var premium: ProductDetails? = null

    /** Connects to the store, then reads the user's purchases and the premium product. */
    fun init() {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // If setup fails, nothing is queried and premium stays locked.
                if (result.responseCode != BillingResponseCode.OK) return
                // onPurchasesUpdated is the callback, so earlier purchases unlock premium and are
                // acknowledged the same way as new ones.
                client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build(), ::onPurchasesUpdated
                )
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PREMIUM).setProductType(ProductType.INAPP).build()
                client.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                ) { _, details -> premium = details.firstOrNull() }
            }

            override fun onBillingServiceDisconnected() = Unit
        })
    }

    fun purchasePremium() {
        val details = premium
        // A client that is not ready and missing product details both lead to the same
        // billing_unavailable toast.
        if (!client.isReady || details == null) {
            Toasty.error(activity, activity.getString(R.string.billing_unavailable)).show()
            return
        }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }

    /** Unlocks premium for a purchased premium product and acknowledges it to the store. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed result changes nothing.
        if (result.responseCode != BillingResponseCode.OK) return
        // Counts only purchases that include the PREMIUM product and are in the PURCHASED state;
        // pending purchases are skipped.
        purchases.orEmpty().filter { PREMIUM in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { purchase ->
                _isPremiumUnlocked.value = true
                // Acknowledges only purchases not yet acknowledged; the result of the call is not
                // checked.
                if (!purchase.isAcknowledged) client.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) {}
            }
    }

    private companion object {
        /**
         * The product ID used both in the details query and to match purchases.
         */
        const val PREMIUM = "premium"
    }
}
