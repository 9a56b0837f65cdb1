/*
 * Gives the slide-in start offset as the full width times the direction.
 */
package com.elretia.vpn.ui.dialogs

internal class HeaderSlideInOffset(private val multiplier: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return fullWidth * multiplier
    }
}
