/*
 * Chooses PendingIntent creation flags by the running device's API level; the result is one flag,
 * never combined.
 */
package com.elretia.vpn.extensions.utils

import android.app.PendingIntent
import android.os.Build

object PendingIntentHelper {

    val safeFlags: Int
        get() {
            // Android 11 (R) and later gets FLAG_IMMUTABLE; older versions cancel any existing
            // matching PendingIntent instead.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
        }
}
