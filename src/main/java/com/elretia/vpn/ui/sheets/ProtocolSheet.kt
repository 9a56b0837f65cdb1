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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elretia.vpn.R
import com.elretia.vpn.data.models.VpnConfiguration
import com.elretia.vpn.ui.components.BottomSheetState
import com.elretia.vpn.ui.components.ThemeButton

/**
 * The protocol sheet of [server]; Back hides it. [isTop] marks the best-scored server, and a server
 * with an expireTime gets the timer note.
 */
@Composable
fun ProtocolSheet(
    state: BottomSheetState,
    server: VpnConfiguration,
    isTop: Boolean,
    onProtocolSelected: (ProtocolConnectionType) -> Unit
) {
    BaseBottomSheet(state) {
        CommonSheet(server.country, site = server.ip, isTop, timer = server.expireTime != 0L, onProtocolSelected)
    }
}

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
        Text(if (isTop) stringResource(R.string.protocol_top, country) else country, style = MaterialTheme.typography.h4.copy(fontSize = 18.sp))
        Text(site, color = MaterialTheme.colors.onSecondary)
        if (timer) Text(stringResource(R.string.protocol_timer), style = MaterialTheme.typography.caption)
        Row(Modifier.padding(top = 20.dp)) {
            ProtocolConnectionType.entries.forEach {
                ThemeButton(onClick = { downloadConfig(it) }, modifier = Modifier.weight(1f).padding(5.dp), text = it.name)
            }
        }
    }
}
