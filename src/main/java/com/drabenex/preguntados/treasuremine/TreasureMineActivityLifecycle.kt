/*
 * Application-wide lifecycle callbacks that attach a TreasureMineActivityObserver to each
 * TreasureMineActivity when it is created. They ignore every other activity and every other
 * lifecycle event.
 */
package com.drabenex.preguntados.treasuremine

import android.app.Activity
import android.app.Application
import android.os.Bundle

class TreasureMineActivityLifecycle : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        (activity as? TreasureMineActivity)?.run {
            lifecycle.addObserver(
                TreasureMineActivityObserver(this)
            )
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }
}
