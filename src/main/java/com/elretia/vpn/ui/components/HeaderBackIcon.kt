/*
 * Shows the back-arrow drawable as an image, with "back button" as its content description for
 * accessibility.
 */
package com.elretia.vpn.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.elretia.vpn.R

@Composable
fun HeaderBackIcon() {
    Image(painterResource(R.drawable.ic_baseline_arrow_back_24), "back button")
}
