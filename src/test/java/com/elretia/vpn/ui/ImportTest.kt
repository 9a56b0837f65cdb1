/*
 * Compose UI tests of the import screen, driven through UiBase helpers. Each test opens Import
 * from home, answers the file picker with a written .ovpn file, fills fields found by their hint
 * text, and presses connect or save. The tests then check three things: the page in
 * IdKey.current_page, the service started once VPN consent is granted, and the profile names read
 * back from the local database.
 */
package com.elretia.vpn.ui

import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.elretia.vpn.R
import com.elretia.vpn.ads.IdKey
import com.elretia.vpn.services.GearConnect
import org.junit.Assert.assertEquals
import org.junit.Test

class ImportTest : UiBase() {
    @Test
    fun importsProfileConnectsAndListsIt() {
        openImport()
        pick("work.ovpn")
        see("File: work.ovpn")
        type(R.string.hint_username, "bob")
        type(R.string.hint_password, "pw12")
        type(R.string.hint_profile, "Work")
        click(s(R.string.profile_connect))
        // Page 1 is home. The move there after connecting is not immediate, so this polls for up
        // to 5 s.
        rule.waitUntil(5000) { IdKey.current_page == 1 }
        node("Work").assertExists()
        assertEquals(GearConnect::class.java.name, grantVpn())
        assertEquals(listOf("Work"), saved())
        click(s(R.string.home_import))
        // The saved Work profile now shows user bob with the password masked.
        see("User: bob · Password: ••••")
    }

    @Test
    fun rejectsEmptyNameAndInvalidFile() {
        openImport()
        pick("good.ovpn")
        click(s(R.string.profile_connect))
        assertEquals(s(R.string.import_error_field_profile), toast())
        // This file is CONFIG without its "client" and "dev tun" lines. It is rejected, and the
        // chosen file is reset.
        pick("bad.ovpn", "remote localhost 1194\n")
        assertEquals(s(R.string.invalid_config), toast())
        see("File: none chosen")
    }

    @Test
    fun unsavedProfileConnectsWithoutListingAndSwipeRemovesRow() {
        openImport("Old")
        pick("p.ovpn")
        type(R.string.hint_profile, "Temp")
        // Clicking the save option turns it off, so Temp is connected and shown but not stored.
        // saved() stays [Old].
        click(s(R.string.save_profile))
        click(s(R.string.profile_connect))
        rule.waitUntil(5000) { IdKey.current_page == 1 }
        node("Temp").assertExists()
        assertEquals(listOf("Old"), saved())
        click(s(R.string.home_import))
        see("Old")
        // Swiping the row left deletes it. The database delete is polled separately below.
        node("Old").performTouchInput { swipeLeft() }
        gone("Old")
        rule.waitUntil(5000) { saved().isEmpty() }
    }
}
