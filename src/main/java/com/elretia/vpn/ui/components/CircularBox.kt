/*
 * Draws the connect button and drives its animations from a ConnectivityStatus. An
 * updateTransition scales the ring and the disc between two phases. A LaunchedEffect keyed on the
 * status runs the arcs: it repeats animateArcYellow while connecting, moves the arc to the cyan
 * Animatable once connected, and otherwise runs the yellow arc back to zero. The label is picked
 * per status, and the whole circle is one click target.
 */
package com.elretia.vpn.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.unit.dp
import com.elretia.vpn.ui.theme.dotColor

/** Scale phase of [CircularBox]: SHRINK_IN while connecting, NORMAL otherwise. */
enum class CircularAnimateState { NORMAL, SHRINK_IN }

/**
 * The connect button: a ring whose yellow arc spins while connecting and whose cyan arc settles
 * when connected, around a disc that shrinks in while connecting and names the state.
 */
@Composable
fun CircularBox(connectivityStatus: ConnectivityStatus, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // The transition's state is the MutableState object itself, so each phase change brings a new one.
    val animateState = remember(connectivityStatus.isConnecting) {
        // Keyed only on isConnecting, so a change between two statuses with the same flag keeps
        // the same state and restarts no scale animation.
        mutableStateOf(if (connectivityStatus.isConnecting) CircularAnimateState.SHRINK_IN else CircularAnimateState.NORMAL)
    }
    val transition = updateTransition(animateState, label = "circularBox")
    // Target values: SHRINK_IN scales the disc to 0.85, NORMAL to 1. circularBoxScaleInner
    // supplies the animation spec.
    val innerScale by transition.animateFloat(circularBoxScaleInner, "inner") {
        if (it.value == CircularAnimateState.SHRINK_IN) 0.85f else 1f
    }
    val outerScale by transition.animateFloat(circularBoxScaleOuter, "outer") {
        if (it.value == CircularAnimateState.SHRINK_IN) 0.92f else 1f
    }
    // Arc positions in degrees, remembered across status changes so that each new effect starts
    // from where the last one left the arc.
    val arcYellow = remember { Animatable(0f) }
    val arcCyan = remember { Animatable(0f) }
    LaunchedEffect(connectivityStatus) {
        when {
            connectivityStatus.isConnecting -> {
                // A local suspend function that returns Nothing. The loop ends only when the
                // effect is cancelled by a new status.
                suspend fun spin(): Nothing { while (true) animateArcYellow(arcYellow) }
                // Under a test clock the policy cancels this endless spin instead of never idling.
                coroutineContext[InfiniteAnimationPolicy]?.onInfiniteOperation { spin() } ?: spin()
            }
            connectivityStatus.isConnected -> {
                // The cyan arc takes over where the yellow one stopped and unwinds to the top.
                arcCyan.snapTo(arcYellow.value)
                // With yellow at 0, a later status that is not connecting draws no yellow arc, and
                // the return to zero has nothing left to do.
                arcYellow.snapTo(0f)
                animateArcCyanToZero(arcCyan)
            }
            else -> animateArcYellowToZero(arcYellow)
        }
    }
    // The when lists every status, so a new ConnectivityStatus value will not compile here until
    // it gets a label.
    val label = when (connectivityStatus) {
        ConnectivityStatus.NONE -> "Tap to connect"
        ConnectivityStatus.CONNECTING -> "Connecting…"
        ConnectivityStatus.RECONNECTING -> "Reconnecting…"
        ConnectivityStatus.CONNECTED -> "Connected"
        ConnectivityStatus.DISCONNECT -> "Disconnected"
    }
    // Clipping to a circle before clickable keeps the click ripple round.
    Box(modifier.size(220.dp).clip(CircleShape).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize().scale(outerScale).padding(10.dp)) {
            val stroke = Stroke(8.dp.toPx(), cap = StrokeCap.Round)
            drawCircle(dotColor.copy(alpha = 0.3f), style = stroke)
            // Both arcs span 90°. Subtracting 90 moves angle 0 from three o'clock to twelve, so an
            // arc value of 0 starts at the top.
            if (connectivityStatus.isConnected)
                drawArc(Color(0xFF00E5FF), arcCyan.value - 90f, 90f, false, style = stroke)
            else if (connectivityStatus.isConnecting || arcYellow.value != 0f)
                drawArc(Color(0xFFFFC107), arcYellow.value - 90f, 90f, false, style = stroke)
        }
        // The disc takes 70% of the box, which is 154 dp on the 220 dp box. SHRINK_IN brings it
        // down to about 131 dp. It fills with the primary color only when connected.
        Box(
            Modifier
                .fillMaxSize(0.7f)
                .scale(innerScale)
                .background(if (connectivityStatus.isConnected) MaterialTheme.colors.primary else MaterialTheme.colors.surface, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(label, style = MaterialTheme.typography.h6)
        }
    }
}
