/*
 * Supplies AppboyTracker instances as a shared zero-argument Kotlin function, building each from
 * the Android context that AndroidComponentsFactory provides.
 */
package com.drabenex.preguntados.appboy;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the tracker lazily on first access
final class AppboyTrackerInitializer extends Lambda<AppboyTracker> implements Function0<AppboyTracker> {
    public static final AppboyTrackerInitializer INSTANCE;

    @Override
    public final AppboyTracker invoke() {
        // Each call builds a new tracker, since invoke itself keeps no cached instance.
        return new AppboyTracker(AndroidComponentsFactory.provideContext());
    }

    AppboyTrackerInitializer() {
        // The arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    static {
        // Built once when the class loads, so all callers share this one instance.
        AppboyTrackerInitializer initializer = new AppboyTrackerInitializer();
        INSTANCE = initializer;
    }
}
