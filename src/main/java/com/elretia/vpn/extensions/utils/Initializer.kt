/*
 * Startup hook that takes an activity. The background refreshes go to WorkManager, which outlives
 * the activity. The ad-config load runs in the given scope and is cancelled with it.
 */
package com.elretia.vpn.extensions.utils

import androidx.activity.ComponentActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.elretia.vpn.ads.IdKey
import com.elretia.vpn.services.FlagWorker
import com.elretia.vpn.services.VpnBookWorker
import com.elretia.vpn.services.VpnWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object Initializer {
    /** Refreshes the servers, the VPNBook login and the flags once, and loads the ad config. */
    fun initialize(scope: CoroutineScope, activity: ComponentActivity) {
        val workManager = WorkManager.getInstance(activity)
        listOf(VpnWorker::class.java, VpnBookWorker::class.java, FlagWorker::class.java).forEach {
            // Each worker's class name is its unique work name. REPLACE cancels a pending run of
            // the same worker, so repeated startups leave at most one of each queued.
            workManager.enqueueUniqueWork(it.name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(it))
        }
        scope.launch { IdKey.loadConfig(NetworkUtils()) }
    }
}
