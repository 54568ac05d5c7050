/*
 * Supplies the lazy delegate's factory function: invoke builds an AppboyTracker with the context
 * from AndroidComponentsFactory, and the delegate caches that result after the first call.
 */
package com.drabenex.preguntados.appboy;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrackerInitializer extends Lambda<AppboyTracker> implements Function0<AppboyTracker> {
    public static final TrackerInitializer INSTANCE = new TrackerInitializer();

    TrackerInitializer() {
        super(0);
    }

    @Override
    public final AppboyTracker invoke() {
        return new AppboyTracker(AndroidComponentsFactory.provideContext());
    }
}
