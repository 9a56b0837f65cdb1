/*
 * Background job that fetches the backend's settings JSON, keeps only its vpnbook section and
 * stores that login through VpnBookDao. A failed request goes through fetchOrRetry.
 */
package com.elretia.vpn.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elretia.vpn.data.db.localized.VpnBookDao
import com.elretia.vpn.data.models.AppSettings
import com.elretia.vpn.di.service.worker.DaggerWorkerFactory
import com.elretia.vpn.extensions.utils.NetworkUtils

/** Stores the VPNBook login from the backend's settings. */
class VpnBookWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val networkUtils: NetworkUtils,
    private val dao: VpnBookDao
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = fetchOrRetry {
        // A failed getJson throws IOException, which leads to a retry. Any other exception thrown
        // while reading the JSON reaches WorkManager unhandled.
        val vpnbook = AppSettings.Converter.fromJson(networkUtils.getJson("settings")).vpnbook
        dao.insert(vpnbook.password, vpnbook.username)
    }

    interface Factory : DaggerWorkerFactory<VpnBookWorker>
}
