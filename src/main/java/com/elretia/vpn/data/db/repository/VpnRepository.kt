package com.elretia.vpn.data.db.repository

import com.elretia.vpn.data.api.VpnApi
import com.elretia.vpn.data.db.localized.VpnDao
import com.elretia.vpn.data.models.VpnConfiguration
import com.elretia.vpn.extensions.utils.NetworkUtils
import com.elretia.vpn.extensions.utils.safeNetworkAccessor
import javax.inject.Inject

/** The backend's server list as stored by VpnWorker, for the servers screen (VpnViewModel). */
@Suppress("UNUSED_PARAMETER")
class VpnRepository @Inject constructor(
    private val vpnDAO: VpnDao,
    private val vpnAPI: VpnApi,
    networkUtils: NetworkUtils
) {
    suspend fun getServers(): List<VpnConfiguration> = vpnDAO.getAll()

    /**
     * Replaces the stored list with the backend's and hands the stored rows to [onStored]. Made
     * offline, it runs again each time the network comes back (safeNetworkAccessor); a request
     * that fails online throws its IOException.
     */
    suspend fun refreshServers(onStored: (List<VpnConfiguration>) -> Unit) = safeNetworkAccessor(emptyArray()) {
        vpnDAO.insertAll(vpnAPI.getServers())
        onStored(vpnDAO.getAll())
    }
}
