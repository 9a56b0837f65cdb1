/*
 * Replaces a mutable list's contents with the given items, in order.
 */
package com.elretia.vpn.extensions

fun <T> MutableList<T>.clearAndAdd(items: List<T>) {
    this.clear()
    this.addAll(items)
}
