/*
 * Demonstrates a bottom sheet that a button toggles. The sheet holds a dark panel with rounded top
 * corners and a button that shows a short toast. One remembered state object is shared by the
 * toggle button and BottomSheet, so both act on the same visibility.
 */
package com.elretia.vpn.ui.components

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Composable
fun BottomSheetDemo() {
    // The context is read here in composable scope because the toast is shown later from an
    // onClick lambda, where LocalContext cannot be read.
    val ctx = LocalContext.current
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // Remembered, so visibility survives recomposition. Each click reads isVisible to choose
        // between hide and show.
        val state = rememberBottomSheetState()
        Button(
            onClick = {
                if (state.isVisible)
                    state.hide()
                else
                    state.show()
            },
            content = { Text("Toggle Sheet") }
        )
        BottomSheet(bottomSheetState = state) {
            // Clipping comes before background, so the gray fill follows the shape: top corners
            // rounded by 10dp, bottom corners square.
            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 0.dp)
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 10.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp,
                        )
                    )
                    .background(Color.DarkGray),
                contentAlignment = Alignment.TopStart
            ) {
                Button(onClick = {
                    Toast.makeText(ctx, "Hello world", Toast.LENGTH_SHORT).show()
                }) {
                    Text("Hello world")
                }
                // Box stacks its children at the top-left, so this 200dp spacer sets the panel's
                // height under the button.
                Spacer(modifier = Modifier.height(200.dp))
            }
        }
    }
}
