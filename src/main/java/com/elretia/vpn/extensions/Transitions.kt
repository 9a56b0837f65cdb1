package com.elretia.vpn.extensions

import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import com.kpstv.navigation.compose.NavigatorTransition

/** Enters from the bottom moving up; leaves back down. */
val slideTopTransition = NavigatorTransition(slideInVertically { it }, slideOutVertically { it })
