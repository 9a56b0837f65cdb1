package com.elretia.vpn.extensions.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.view.WindowCompat
import com.elretia.vpn.extensions.browse

object AppUtils {
    /** Draws the app behind transparent system bars; the screens pad themselves with the insets. */
    fun setEdgeToEdgeSystemUiFlags(activity: Activity) = with(activity.window) {
        WindowCompat.setDecorFitsSystemWindows(this, false)
        statusBarColor = Color.TRANSPARENT
        navigationBarColor = Color.TRANSPARENT
    }

    /** The document's display name, else the last path segment (null for an empty uri). */
    fun getFileName(uri: Uri, context: Context): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment

    /** No in-app browser tab library is served: the page opens in the browser. */
    fun launchUrlInApp(context: Context, url: String) = context.browse(url)

    fun String.asPassword(): String = "•".repeat(length)
}
