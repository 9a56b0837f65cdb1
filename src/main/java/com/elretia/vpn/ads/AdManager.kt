package com.elretia.vpn.ads

import android.app.Activity
import android.content.Context
import com.mbridge.msdk.MBridgeSDK

/** Mintegral: initialised with IdKey's ids once the ad config is known, then shows its offer wall. */
class AdManager private constructor(private val context: Context) {
    /** The SDK initialises with the application context this instance was made with. */
    fun initialMintegral(@Suppress("UNUSED_PARAMETER") activity: Activity) {
        MBridgeSDK.init(context, IdKey.mobvista_id, IdKey.mobvista_key)
    }

    companion object {
        private var instance: AdManager? = null

        fun getAdManagerInstance(context: Context): AdManager =
            instance ?: AdManager(context.applicationContext).also { instance = it }

        fun openWall(activity: Activity) = MBridgeSDK.openWall(activity, IdKey.mobvista_placementid, IdKey.mobvista_wallid)
    }
}
