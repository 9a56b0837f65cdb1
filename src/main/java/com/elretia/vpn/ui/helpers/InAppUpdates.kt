package com.elretia.vpn.ui.helpers

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Asks the Play store for an update of the app and, when one is offered, starts its immediate update flow. */
class InAppUpdates(
    private val activity: Activity,
    private val manager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
) {
    fun init() {
        manager.appUpdateInfo.addOnSuccessListener { info ->
            val offered = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            if (offered && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                manager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        }
    }
}
