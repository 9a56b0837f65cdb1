package com.elretia.vpn.ui.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elretia.vpn.ui.components.ThemeButton

/**
 * The protocol sheet of a server: its country (marked when it is a top server) and address, a
 * note when its sessions are timed, and one button per [ProtocolConnectionType].
 */
@Composable
fun CommonSheet(
    country: String,
    site: String,
    isTop: Boolean,
    timer: Boolean,
    downloadConfig: (ProtocolConnectionType) -> Unit
) {
    Column(
        Modifier
            .padding(horizontal = 5.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colors.background, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .padding(10.dp)
    ) {
        Text(if (isTop) "$country · Top" else country, style = MaterialTheme.typography.h4.copy(fontSize = 18.sp))
        Text(site, color = MaterialTheme.colors.onSecondary)
        if (timer) Text("Sessions on this server are time-limited", style = MaterialTheme.typography.caption)
        Row(Modifier.padding(top = 20.dp)) {
            ProtocolConnectionType.entries.forEach {
                ThemeButton(onClick = { downloadConfig(it) }, modifier = Modifier.weight(1f).padding(5.dp), text = it.name)
            }
        }
    }
}
