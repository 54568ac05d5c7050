package com.drabenex.preguntados

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The application's own activity callbacks, registered first by RegisterApplicationLifecycleCallbacks.
 * No class of the app reads anything from it, so each callback leaves the activity as it is.
 */
class PreguntadosActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
