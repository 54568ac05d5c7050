package com.drabenex.gamescommon;

import android.content.Context;

/**
 * Dependency Injection service.
 */
public class CommonModule {

    /**
     * Stays null until init runs, and provideApplicationContext returns null until then.
     */
    private static Context context = null;

    /**
     * Stores the application context of the given Context.
     *
     * @param context An instance of a Context
     */
    public static void init(final Context context) {
        CommonModule.context = context.getApplicationContext();
    }

    public static Context provideApplicationContext() {
        return context;
    }
}
