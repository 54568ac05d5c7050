package com.drabenex.preguntados.appboy;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import g.f0.c.a_2;
import g.f0.d.n;

// Creates the tracker lazily on first access
final class AppboyTrackerInitializer extends n<AppboyTracker> implements a_2<AppboyTracker> {
    public static final AppboyTrackerInitializer INSTANCE;

    @Override
    public final AppboyTracker invoke() {
        // Each call builds a new tracker, and its constructor replaces the global HTML in-app
        // listener. Keeping one shared tracker depends on this running only once.
        return new AppboyTracker(AndroidComponentsFactory.provideContext());
    }

    AppboyTrackerInitializer() {
        super(0);
    }

    static {
        AppboyTrackerInitializer initializer = new AppboyTrackerInitializer();
        INSTANCE = initializer;
    }
}
