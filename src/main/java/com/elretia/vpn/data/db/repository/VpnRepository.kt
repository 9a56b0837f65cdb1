package com.elretia.vpn.data.db.repository

import com.elretia.vpn.data.api.VpnApi
import com.elretia.vpn.data.db.localized.VpnDao
import com.elretia.vpn.extensions.utils.NetworkUtils
import javax.inject.Inject

/**
 * Built once per AppComponent and handed to VpnViewModel. No caller uses a member of it yet, so
 * it keeps none; the server list is refreshed by VpnWorker.
 */
@Suppress("UNUSED_PARAMETER")
class VpnRepository @Inject constructor(vpnDAO: VpnDao, vpnAPI: VpnApi, networkUtils: NetworkUtils)
