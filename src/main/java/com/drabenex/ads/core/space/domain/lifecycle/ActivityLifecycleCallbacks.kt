/*
 * Forwards each of the seven platform lifecycle callbacks to an IActivityLifecycleCallbacks
 * delegate without changing the arguments, and does the same for observer registration. The class
 * keeps no state besides that delegate, so which observers hear which events is decided entirely
 * there.
 */
package com.drabenex.ads.core.space.domain.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.drabenex.ads.core.utils.ActivityLifecycleEventType
import com.drabenex.ads.core.utils.Observer
import java.lang.ref.WeakReference

class ActivityLifecycleCallbacks(private val callbacks: IActivityLifecycleCallbacks) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        callbacks.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        callbacks.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        callbacks.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        callbacks.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        callbacks.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        callbacks.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        callbacks.onActivityStopped(activity)
    }

    /**
     * This is not part of the platform interface; it gives callers a way to reach the delegate's
     * observer registration through this object.
     */
    fun register(
        observer: Observer<ActivityLifecycleEvent>,
        activity: Activity
    ) {
        callbacks.register(observer, activity)
    }

    /**
     * The activity is held weakly, so an event kept by an observer does not by itself stop the
     * activity from being garbage collected.
     */
    data class ActivityLifecycleEvent(
        val type: ActivityLifecycleEventType,
        val activity: WeakReference<Activity>
    )
}
