package com.elretia.vpn.ui.screens

// Maps a list index to the key computed for the item at that index.
class ServerScreenItemKey<T>(private val key: (Int, T) -> Any, private val items: List<T>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The index must be within items; otherwise the list lookup throws
        // IndexOutOfBoundsException.
        return key(index, items[index])
    }
}
