/*
 * Ties an AdSpace's disposal to its activity's lifecycle. lifecycleManagedBy subscribes an
 * observer to the given monitor that calls dispose when a DESTROYED event arrives, and returns the
 * same instance so the call can be chained. Events reach the observer only after the monitor's
 * start has been called.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.utils.ActivityLifecycleEvent;
import com.drabenex.ads.core.utils.ActivityLifecycleEventType;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleExtensionsKt {
    public static final AdSpace lifecycleManagedBy(AdSpace adSpace, ActivityLifecycleMonitor lifecycleMonitor) {
        Intrinsics.checkParameterIsNotNull(lifecycleMonitor, "lifecycleMonitor");
        // A null ad space passes straight through and nothing is registered with the monitor.
        if (adSpace == null) {
            return null;
        }
        lifecycleMonitor.register(new Observer<ActivityLifecycleEvent>() {
            @Override
            public void notify(ActivityLifecycleEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                if (event.getType() == ActivityLifecycleEventType.DESTROYED) {
                    adSpace.dispose();
                }
            }
        });
        return adSpace;
    }
}
