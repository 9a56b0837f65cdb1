/*
 * Turns an index into a list key by passing the index and items[index] to key.
 */
package com.elretia.vpn.ui.screens

import com.elretia.vpn.data.models.LocalConfiguration

internal class ItemKeyProvider(
    private val key: (Int, LocalConfiguration) -> Any,
    private val items: List<LocalConfiguration>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
