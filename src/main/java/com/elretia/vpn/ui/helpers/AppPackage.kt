package com.elretia.vpn.ui.helpers

/** An installed app: its label and package name. */
data class AppPackage(val name: String, val packageName: String)
