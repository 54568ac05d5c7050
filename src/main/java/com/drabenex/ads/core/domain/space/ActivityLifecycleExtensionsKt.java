/*
 * Ties an ad space's lifetime to an activity's lifecycle. It registers an observer on the monitor
 * that calls dispose on the ad space when a DESTROYED event arrives, and it returns the same ad
 * space so calls can be chained.
 */
package com.drabenex.ads.core.domain.space;

import com.drabenex.ads.core.utils.ActivityLifecycleEvent;
import com.drabenex.ads.core.utils.ActivityLifecycleEventType;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleExtensionsKt {
   public static final AdSpace lifecycleManagedBy(final AdSpace adSpace, final ActivityLifecycleMonitor lifecycleMonitor) {
      Intrinsics.checkParameterIsNotNull(lifecycleMonitor, "lifecycleMonitor");
      // A null ad space registers nothing and null is returned; the monitor itself must not be
      // null.
      if(adSpace != null) {
         // Dispose the ad space once the monitored activity is destroyed
         lifecycleMonitor.register(new Observer<ActivityLifecycleEvent>() {
            public void notify(ActivityLifecycleEvent event) {
               Intrinsics.checkParameterIsNotNull(event, "event");
               // Every other lifecycle event type is ignored.
               if(event.getType() == ActivityLifecycleEventType.DESTROYED) {
                  adSpace.dispose();
               }

            }
         });
      }
      return adSpace;
   }
}
