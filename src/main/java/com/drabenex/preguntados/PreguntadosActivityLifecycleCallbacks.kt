package com.drabenex.preguntados

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The game's own activity callbacks, registered first by RegisterApplicationLifecycleCallbacks.
 * Nothing in the app reads state from them, so each callback takes the event and keeps nothing.
 */
class PreguntadosActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
