/*
 * Extends the platform activity lifecycle callbacks with a per-activity observable, so observers
 * registered for one activity are told of that activity's lifecycle events.
 */
package com.drabenex.ads.core.space.domain.lifecycle;

import android.app.Activity;
import android.app.Application;

import com.drabenex.ads.core.utils.ActivityLifecycleEventType;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

public interface IActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
    void notifyEvent(Activity activity, ActivityLifecycleEventType eventType);

    ObservableSupport<ActivityLifecycleCallbacks.ActivityLifecycleEvent> observable(Activity activity);

    void register(Observer<ActivityLifecycleCallbacks.ActivityLifecycleEvent> observer, Activity activity);
}
