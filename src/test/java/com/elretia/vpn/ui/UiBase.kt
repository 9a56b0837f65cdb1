/*
 * Base for the Robolectric Compose tests. AppRule is the outer rule, so its setup runs before Main
 * launches and its teardown after Main is gone. Text lookups wait up to 5 s through waitUntil
 * instead of asserting at once. Profiles are seeded and read through the local-configuration DAO
 * of the app's database.
 */
package com.elretia.vpn.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.elretia.vpn.AppRule
import com.elretia.vpn.R
import com.elretia.vpn.data.models.LocalConfiguration
import com.elretia.vpn.di.app.AppModule
import com.elretia.vpn.ui.activities.Main
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Starts Main as the app does; finds, clicks and waits on screen texts; seeds and reads saved profiles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
abstract class UiBase(welcome: Boolean = false) {
    /**
     * A lower order makes this rule wrap the compose rule below.
     */
    @get:Rule(order = 0)
    val app = AppRule(welcome)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<Main>()

    val main get() = rule.activity
    /**
     * Lazy, because the application is reachable only after the compose rule has launched Main.
     */
    private val dao by lazy { AppModule().run { provideLocalDao(provideVPNDatabase(main.application)) } }

    fun s(id: Int): String = main.getString(id)
    fun node(t: String) = rule.onNodeWithText(t)
    /**
     * Waiting for idle after each click lets the next step see the recomposed screen.
     */
    fun click(t: String) = node(t).performClick().also { rule.waitForIdle() }
    /**
     * fetchSemanticsNodes gives an empty list rather than failing, so see and gone can poll until
     * the text appears or disappears, failing after 5 s.
     */
    fun see(t: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty() }
    fun gone(t: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(t).fetchSemanticsNodes().isEmpty() }
    /**
     * Null when no toast has been shown. Otherwise it is the latest toast, which may come from an
     * earlier step.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
    fun back() = rule.runOnUiThread { main.onBackPressed() }.also { rule.waitForIdle() }
    /**
     * Matches the editable node whose text includes the hint string.
     */
    fun type(hint: Int, v: String) = rule.onNode(hasSetTextAction() and hasText(s(hint))).performTextInput(v)

    /**
     * Each name is stored as a profile whose text is CONFIG.
     */
    fun seed(vararg names: String) = runBlocking { names.forEach { dao.insert(LocalConfiguration(it, null, null, CONFIG)) } }
    /**
     * Takes the first emission of the DAO's flow and keeps only the profile names, in the order
     * the DAO returns them.
     */
    fun saved() = runBlocking { dao.getAll().first().map { it.profileName } }

    /** Writes [text] to [name] and answers the document picker that Choose opens with it. */
    fun pick(name: String, text: String = CONFIG) {
        val file = File(main.cacheDir, name).apply { writeText(text) }
        click(s(R.string.choose))
        val shadow = shadowOf(main)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.waitForIdle()
    }

    /** Seeds [seeded] profiles and opens Import from home once they are listed. */
    fun openImport(vararg seeded: String) {
        seed(*seeded)
        click(s(R.string.home_import))
        // Waits until the first seeded name is on screen; with nothing seeded, there is nothing to
        // wait for.
        seeded.firstOrNull()?.let(::see)
    }

    /** Grants the VPN consent the app asks for; returns the service it then starts. */
    fun grantVpn(): String? = shadowOf(main).run {
        // Consent is answered with OK and no data. The result is null if the app then starts no
        // service.
        receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        nextStartedService?.component?.className
    }

    companion object {
        /**
         * A minimal client config naming a remote; pick writes it when no text is given.
         */
        const val CONFIG = "client\ndev tun\nremote localhost 1194\n"
    }
}
