/*
 * Launches Main after AppRule has prepared the backend and WorkManager, then checks the first
 * screen: the no-profile text, the connect prompt and IdKey's page index.
 */
package com.elretia.vpn

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.elretia.vpn.ads.IdKey
import com.elretia.vpn.ui.activities.Main
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Order 0 runs AppRule before the compose rule starts the activity.
     */
    @get:Rule(order = 0)
    val app = AppRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<Main>()

    @Test
    fun mainStartsOnTheHomeScreen() {
        rule.onNodeWithText(rule.activity.getString(R.string.home_no_profile)).assertIsDisplayed()
        rule.onNodeWithText("Tap to connect").assertIsDisplayed()
        assertEquals(1, IdKey.current_page)
    }
}
