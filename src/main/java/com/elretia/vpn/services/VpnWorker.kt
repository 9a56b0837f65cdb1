package com.elretia.vpn.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.elretia.vpn.data.api.IpApi
import com.elretia.vpn.data.api.VpnApi
import com.elretia.vpn.data.db.localized.VpnDao
import com.elretia.vpn.di.service.worker.DaggerWorkerFactory
import com.elretia.vpn.extensions.utils.NetworkUtils
import java.io.IOException
import retrofit2.HttpException

/** Replaces the stored server list with the backend's. */
@Suppress("UNUSED_PARAMETER")
class VpnWorker(
    context: Context,
    parameters: WorkerParameters,
    ipApi: IpApi,
    private val vpnApi: VpnApi,
    private val dao: VpnDao,
    networkUtils: NetworkUtils
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = fetchOrRetry { dao.insertAll(vpnApi.getServers()) }

    interface Factory : DaggerWorkerFactory<VpnWorker>
}

/**
 * Runs [fetchAndStore], which fetches before it writes: a failed request (IOException or an HTTP
 * error) leaves the stored rows as they were and asks WorkManager to retry later.
 */
internal suspend fun fetchOrRetry(fetchAndStore: suspend () -> Unit): ListenableWorker.Result = try {
    fetchAndStore()
    ListenableWorker.Result.success()
} catch (e: IOException) {
    ListenableWorker.Result.retry()
} catch (e: HttpException) {
    ListenableWorker.Result.retry()
}
