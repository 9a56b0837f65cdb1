package com.elretia.vpn.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elretia.vpn.ui.screens.StatusBarsPadding

/**
 * Screen title bar below the status bar, 80dp tall (lists leave that much room for it); a back
 * button only when [goBack] is given, [actions] at the end.
 */
@Composable
fun Header(title: String, goBack: (() -> Unit)? = null, actions: @Composable RowScope.() -> Unit = {}) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .composed(factory = StatusBarsPadding)
            .height(80.dp)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (goBack != null) IconButton(onClick = goBack) { HeaderBackIcon() }
        Text(
            title, Modifier.weight(1f).padding(horizontal = 10.dp),
            style = MaterialTheme.typography.h5, maxLines = 1, overflow = TextOverflow.Ellipsis
        )
        actions()
    }
}

/** Icon button tinted [color]; [tag] is its test tag and content description. */
@Composable
fun HeaderButton(icon: Int, color: Color, tag: String, action: () -> Unit) {
    IconButton(onClick = action, modifier = Modifier.testTag(tag)) {
        Icon(painterResource(icon), contentDescription = tag, tint = color)
    }
}
