/*
 * Tests the premium sheet that appears when a fourth profile is imported. The @Before seeds three
 * profiles, tries to connect a fourth, D, and expects the max_premium toast and the sheet. One
 * test pays with no billing store and checks that the limit holds. The other hands a completed
 * purchase straight to billingHelper and checks that D is then saved.
 */
package com.elretia.vpn.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.elretia.vpn.R
import com.elretia.vpn.ads.IdKey
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class PremiumTest : UiBase() {
    @Before
    fun fourthProfile() {
        // Three seeded profiles reach the limit, so D is the first one refused.
        openImport("A", "B", "C")
        pick("p.ovpn")
        type(R.string.hint_profile, "D")
        click(s(R.string.profile_connect))
        assertEquals(s(R.string.max_premium), toast())
        node(s(R.string.premium_text)).assertIsDisplayed()
    }

    @Test
    fun payWithoutStoreKeepsLimitAndBackHidesSheet() {
        click(s(R.string.premium_pay))
        assertEquals(s(R.string.billing_unavailable), toast())
        back()
        node(s(R.string.premium_text)).assertIsNotDisplayed()
        // Back hides the sheet but stays on Import (page 2).
        assertEquals(2, IdKey.current_page)
        click(s(R.string.profile_connect))
        node(s(R.string.premium_text)).assertIsDisplayed()
        // D was not saved; only A, B and C remain.
        assertEquals(3, saved().size)
    }

    @Test
    fun purchaseCompletesSheetAndLiftsLimit() {
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        // A purchase of product "premium", already acknowledged, as the store would report it.
        val json = """{"productIds":["premium"],"purchaseState":0,"purchaseToken":"t","acknowledged":true}"""
        // Delivered on the UI thread, as if the billing store had answered.
        rule.runOnUiThread { main.billingHelper.onPurchasesUpdated(ok, listOf(Purchase(json, "sig"))) }
        node(s(R.string.premium_complete_text)).assertIsDisplayed()
        click(s(R.string.premium_complete_button))
        node(s(R.string.premium_complete_text)).assertIsNotDisplayed()
        click(s(R.string.profile_connect))
        rule.waitUntil(5000) { IdKey.current_page == 1 }
        assertEquals(listOf("A", "B", "C", "D"), saved())
    }
}
