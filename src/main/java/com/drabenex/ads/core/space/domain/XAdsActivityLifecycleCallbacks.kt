/*
 * Relays Android activity lifecycle callbacks to observers registered for a particular activity,
 * each activity having its own ObservableSupport in a concurrent map. Once an observer is
 * registered, paused, resumed, started, stopped and destroyed callbacks for that activity are
 * wrapped in an ActivityLifecycleEvent and passed to that activity's observable.
 */
package com.drabenex.ads.core.space.domain

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.drabenex.ads.core.utils.ActivityLifecycleEventType
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class XAdsActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    // Observables keyed by the activity's toString()
    private val observables = ConcurrentHashMap<String, ObservableSupport<ActivityLifecycleEvent>>()

    override fun onActivityPaused(activity: Activity) {
        notifyObservers(activity, ActivityLifecycleEventType.PAUSED)
    }

    override fun onActivityResumed(activity: Activity) {
        notifyObservers(activity, ActivityLifecycleEventType.RESUMED)
    }

    override fun onActivityStarted(activity: Activity) {
        notifyObservers(activity, ActivityLifecycleEventType.STARTED)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Observers get DESTROYED before they are cleared and the entry removed, so the map drops
        // the observers of finished activities.
        notifyObservers(activity, ActivityLifecycleEventType.DESTROYED)
        getObservable(activity)?.clearObservers()
        observables.remove(activity.toString())
    }

    override fun onActivityStopped(activity: Activity) {
        notifyObservers(activity, ActivityLifecycleEventType.STOPPED)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    fun register(
        observer: Observer<ActivityLifecycleEvent>,
        activity: Activity
    ) {
        // The observable is created on the first registration for an activity, and later
        // registrations add to it.
        if (getObservable(activity) == null) {
            observables[activity.toString()] = ObservableSupport()
        }
        getObservable(activity)?.addObserver(observer)
    }

    private fun notifyObservers(
        activity: Activity,
        type: ActivityLifecycleEventType
    ) {
        // An activity with no registered observer has no map entry, so its callbacks produce no
        // event.
        getObservable(activity)?.notify(
            ActivityLifecycleEvent(
                type,
                WeakReference(activity)
            )
        )
    }

    private fun getObservable(activity: Activity) =
        observables[activity.toString()]

    /**
     * The activity is held weakly, so an event kept by an observer does not keep the activity
     * alive.
     */
    data class ActivityLifecycleEvent(val type: ActivityLifecycleEventType, val activity: WeakReference<Activity>)

}
