/*
 * Supplies an UnlimitedLivesNotifier through InstanceCache, keyed by class, built by
 * createNotifier from the application context.
 */
package com.drabenex.preguntados.datasource.notifier.live;

import android.content.Context;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;

public class LivesNotifierInstanceProvider {

    public static UnlimitedLivesNotifier provide(Context context) {
        // Avoids tying the notifier to a short-lived context such as an activity.
        Context applicationContext = context.getApplicationContext();
        return InstanceCache.instance(UnlimitedLivesNotifier.class, () -> createNotifier(applicationContext));
    }

    public static UnlimitedLivesNotifier createNotifier(Context applicationContext) {
        return new UnlimitedLivesNotifier(applicationContext);
    }
}
