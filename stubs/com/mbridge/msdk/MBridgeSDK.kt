// Stand-in for the Mintegral ad SDK (not served): it keeps the app id it is initialised with and
// "opens" the offer wall as a Toast naming the wall unit; it fetches and shows no ads.
package com.mbridge.msdk

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast

object MBridgeSDK {
    private var appId: String? = null

    fun init(context: Context, appId: String, appKey: String) {
        this.appId = appId
        Log.d("MBridgeSDK", "Initialised $appId/$appKey for ${context.packageName}")
    }

    /** Opens the offer wall [unitId]; before init there is nothing to show. */
    fun openWall(activity: Activity, placementId: String, unitId: String) {
        if (appId == null) {
            Log.w("MBridgeSDK", "Offer wall $unitId requested before init")
            return
        }
        Toast.makeText(activity, "Offer wall $unitId ($placementId) opened", Toast.LENGTH_SHORT).show()
    }
}
