/*
 * Narrows application-wide activity lifecycle callbacks down to the one activity it was built
 * with, and turns each of them into an ActivityLifecycleEvent passed to onEvent. Each of the seven
 * callbacks compares the reporting activity with the stored one. On a match it logs and dispatches
 * the corresponding event type. On a mismatch it does nothing. Receiving callbacks depends on some
 * other code registering this object with the Application.
 */
package com.drabenex.ads.core.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final Function1<ActivityLifecycleEvent, Unit> onEvent;

    public ActivityLifecycleCallbacks(Activity activity, Function1<? super ActivityLifecycleEvent, Unit> onEvent) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(onEvent, "onEvent");
        this.activity = activity;
        // The cast drops the wildcard. This is sound because onEvent is only ever invoked with
        // ActivityLifecycleEvent values.
        this.onEvent = (Function1<ActivityLifecycleEvent, Unit>) onEvent;
    }

    private final boolean isSameActivity(Activity activity) {
        // Compares hash codes, not identity, and a null argument counts as 0. Two different
        // activities with equal hash codes would therefore both match.
        return this.activity.hashCode() == (activity != null ? activity.hashCode() : 0);
    }

    private final void dispatchEvent(ActivityLifecycleEventType activityLifecycleEventType) {
        AdsLogger.debug("lifecycle", "Event " + activityLifecycleEventType + " for " + this.activity);
        // The event always carries the stored activity, not the callback's argument, although the
        // two match by the check above.
        this.onEvent.invoke(new ActivityLifecycleEvent(activityLifecycleEventType, this.activity));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Every callback follows this same guard-then-dispatch pattern, differing only in the
        // event type it sends.
        if (isSameActivity(activity)) {
            dispatchEvent(ActivityLifecycleEventType.CREATED);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isSameActivity(activity)) {
            dispatchEvent(ActivityLifecycleEventType.DESTROYED);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isSameActivity(activity)) {
            dispatchEvent(ActivityLifecycleEventType.PAUSED);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isSameActivity(activity)) {
            dispatchEvent(ActivityLifecycleEventType.RESUMED);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (isSameActivity(activity)) {
            dispatchEvent(ActivityLifecycleEventType.STATE_SAVED);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isSameActivity(activity)) {
            dispatchEvent(ActivityLifecycleEventType.STARTED);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isSameActivity(activity)) {
            dispatchEvent(ActivityLifecycleEventType.STOPPED);
        }
    }
}
