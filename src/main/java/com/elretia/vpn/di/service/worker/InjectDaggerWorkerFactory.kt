/*
 * WorkManager factory that builds workers through a Dagger-injected map from worker class to
 * factory provider. createWorker loads the requested class name, finds a map key assignable to it,
 * and gets a factory from that provider to build the worker. If no key matches, it returns null
 * and leaves creation to WorkManager's default.
 */
package com.elretia.vpn.di.service.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Provider

@Reusable
class InjectDaggerWorkerFactory @Inject constructor(
    private val workerFactories: MutableMap<Class<out ListenableWorker>, Provider<DaggerWorkerFactory<out ListenableWorker>>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context, workerClassName: String, workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Uses the first registered factory whose worker class fits the requested class name
        val factoryEntry = workerFactories.entries.find { entry ->
            Class.forName(workerClassName).isAssignableFrom(entry.key)
        } ?: return null

        return factoryEntry.value.get().create(appContext, workerParameters)
    }

}
