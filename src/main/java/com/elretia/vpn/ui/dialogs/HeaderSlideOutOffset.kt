/*
 * Gives the slide-out end offset as the negated full width times the direction.
 */
package com.elretia.vpn.ui.dialogs

internal class HeaderSlideOutOffset(private val multiplier: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return -fullWidth * multiplier
    }
}
