/*
 * Turns platform activity lifecycle callbacks into ActivityLifecycleEvent notifications for
 * observers registered per activity. Observables live in a concurrent map keyed by the activity's
 * toString(), created on the first register call and removed when the activity is destroyed. The
 * started, resumed, paused, stopped and destroyed callbacks notify, while created and save-state
 * only check for null. An activity with no registered observer gets no notifications, because
 * notifyEvent finds no observable for it.
 */
package com.drabenex.ads.core.space.domain.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.drabenex.ads.core.utils.ActivityLifecycleEventType;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class XAdsActivityLifecycleCallbacks implements IActivityLifecycleCallbacks {
    /**
     * Keyed by activity.toString() rather than by the activity object; a ConcurrentHashMap, so
     * lookups, registration and removal from different threads do not corrupt the map.
     */
    private final ConcurrentHashMap<String, ObservableSupport<ActivityLifecycleCallbacks.ActivityLifecycleEvent>> observables =
            new ConcurrentHashMap<>();

    @Override
    public void notifyEvent(Activity activity, ActivityLifecycleEventType eventType) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$notifyEvent");
        Intrinsics.checkParameterIsNotNull(eventType, "event");
        ObservableSupport<ActivityLifecycleCallbacks.ActivityLifecycleEvent> activityLifecycleEventObservableSupport = observable(activity);
        // Null when no observer was ever registered for this activity, so the event is dropped;
        // the event holds the activity only through a WeakReference, so observers keeping the
        // event do not keep the activity alive.
        if (activityLifecycleEventObservableSupport != null)
            activityLifecycleEventObservableSupport.notify(
                    new ActivityLifecycleCallbacks.ActivityLifecycleEvent(eventType, new WeakReference<>(activity))
            );
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Observers hear DESTROYED before they are cleared; doing these steps in the other order
        // would drop this final event.
        notifyEvent(activity, ActivityLifecycleEventType.DESTROYED);
        ObservableSupport<ActivityLifecycleCallbacks.ActivityLifecycleEvent> activityLifecycleEventObservableSupport = observable(activity);
        if (activityLifecycleEventObservableSupport != null) {
            activityLifecycleEventObservableSupport.clearObservers();
        }
        // Removing the entry lets a later register call for an activity with the same toString
        // start with a fresh observable.
        observables.remove(activity.toString());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        notifyEvent(activity, ActivityLifecycleEventType.PAUSED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        notifyEvent(activity, ActivityLifecycleEventType.RESUMED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        notifyEvent(activity, ActivityLifecycleEventType.STARTED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        notifyEvent(activity, ActivityLifecycleEventType.STOPPED);
    }


    @Override
    public ObservableSupport<ActivityLifecycleCallbacks.ActivityLifecycleEvent> observable(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$observable");
        return observables.get(activity.toString());
    }

    @Override
    public void register(Observer<ActivityLifecycleCallbacks.ActivityLifecycleEvent> observer, Activity activity) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Creates the observable on the first registration for this activity; later registrations
        // reuse it, so several observers share one activity's events.
        if (observable(activity) == null) {
            observables.put(activity.toString(), new ObservableSupport<>());
        }
        ObservableSupport<ActivityLifecycleCallbacks.ActivityLifecycleEvent> activityLifecycleEventObservableSupport = observable(activity);
        if (activityLifecycleEventObservableSupport != null)
            activityLifecycleEventObservableSupport.addObserver(observer);
    }
}
