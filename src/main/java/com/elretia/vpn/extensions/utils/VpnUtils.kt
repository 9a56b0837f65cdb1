package com.elretia.vpn.extensions.utils

import android.content.Context
import android.net.Uri
import java.io.IOException

object VpnUtils {
    /**
     * Whether [uri] holds an OpenVPN client configuration: a `dev` and a `client` (or `tls-client`)
     * directive. A missing `remote` is left for the connection to report.
     */
    fun verifyConfigData(context: Context, uri: Uri): Boolean = try {
        val directives = context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { reader ->
            reader.lineSequence().map { line -> line.trim().takeWhile { !it.isWhitespace() } }.toSet()
        }.orEmpty()
        "dev" in directives && ("client" in directives || "tls-client" in directives)
    } catch (e: IOException) {
        false
    }
}
