package com.elretia.vpn.data.models

data class LocalConfiguration(
    val profileName: String,
    val userName: String?,
    val password: String?,
    val config: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore id. Defaults to 0.
     */
    var id: Int = 0
}
