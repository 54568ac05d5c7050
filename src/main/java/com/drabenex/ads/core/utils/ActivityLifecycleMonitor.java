/*
 * Connects one activity's ActivityLifecycleCallbacks to a set of observers held in an
 * ObservableSupport. No event is delivered until start registers the callbacks with the
 * Application. On DESTROYED, observers are notified first; then the observers are cleared and the
 * callbacks unregistered, so the monitor goes quiet once the activity ends.
 */
package com.drabenex.ads.core.utils;

import android.app.Activity;
import android.app.Application;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public class ActivityLifecycleMonitor {
    private Application application;
    private ActivityLifecycleCallbacks callbacks;
    private final ObservableSupport<ActivityLifecycleEvent> observableSupport = new ObservableSupport<>();

    public ActivityLifecycleMonitor(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Application application = activity.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "activity.application");
        this.application = application;
        this.callbacks = new ActivityLifecycleCallbacks(activity, new Function1<ActivityLifecycleEvent, Unit>() {
            @Override
            public Unit invoke(ActivityLifecycleEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                // Observers must see DESTROYED before they are cleared; reversing these steps
                // would lose the very event that the AdSpace disposal observer waits for.
                ActivityLifecycleMonitor.this.getObservableSupport().notify(event);
                if (event.getType() == ActivityLifecycleEventType.DESTROYED) {
                    ActivityLifecycleMonitor.this.unregisterCallbacks();
                }
                return Unit.INSTANCE;
            }
        });
    }

    private final void unregisterCallbacks() {
        this.observableSupport.clearObservers();
        // Unregistering stops further callbacks from this Application, and clearing the observers
        // means none of them are retained after the activity is destroyed.
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }

    public final ObservableSupport<ActivityLifecycleEvent> getObservableSupport() {
        return this.observableSupport;
    }

    /**
     * Observers can be added before or after start. Any added after DESTROYED get no events,
     * because the callbacks are unregistered by then.
     */
    public final void register(Observer<ActivityLifecycleEvent> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observableSupport.addObserver(observer);
    }

    /**
     * Must be called for any observer to receive events. Constructing the monitor alone does not
     * hook it to the Application.
     */
    public final void start() {
        this.application.registerActivityLifecycleCallbacks(this.callbacks);
    }
}
