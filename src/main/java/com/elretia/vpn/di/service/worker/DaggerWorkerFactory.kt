/*
 * Builds one worker type from its context and WorkManager parameters, so that Dagger can supply
 * the worker's other dependencies.
 */
package com.elretia.vpn.di.service.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface DaggerWorkerFactory<T : ListenableWorker> {
    fun create(appContext: Context, params: WorkerParameters): T
}
