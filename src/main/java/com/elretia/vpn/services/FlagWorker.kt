/*
 * Background job that fetches the flag list from the backend and inserts it through FlagDao.
 * fetchOrRetry turns a failed request into a WorkManager retry, and Factory is the worker's
 * DaggerWorkerFactory type.
 */
package com.elretia.vpn.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elretia.vpn.data.api.FlagApi
import com.elretia.vpn.data.db.localized.FlagDao
import com.elretia.vpn.di.service.worker.DaggerWorkerFactory

/** Stores the backend's country flags. */
class FlagWorker(
    private val flagApi: FlagApi,
    private val flagDao: FlagDao,
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = fetchOrRetry { flagDao.insert(flagApi.getFlags()) }

    interface Factory : DaggerWorkerFactory<FlagWorker>
}
