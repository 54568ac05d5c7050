package com.drabenex.preguntados.appboy;

import android.content.Context;

public final class AppboyHelperProvider {

    private AppboyHelperProvider() {
    }

    /**
     * The app's Braze (Appboy) tracker; the context is not kept.
     */
    public static AppboyTracker getInstance(Context context) {
        return AppboyTrackerFactory.provide();
    }
}
