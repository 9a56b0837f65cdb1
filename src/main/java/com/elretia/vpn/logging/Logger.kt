/*
 * Debug logging through android.util.Log, all under one tag.
 */
package com.elretia.vpn.logging

import android.util.Log

object Logger {
    fun d(message: String) {
        Log.d("ElretiaVpn", message)
    }
}
