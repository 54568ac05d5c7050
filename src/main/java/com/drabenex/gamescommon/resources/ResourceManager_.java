/*
 * Lazily created, process-wide ResourceManager instance. getInstance_ builds it on the first call
 * using the application context, so it does not keep an activity alive. Every later call returns
 * the same object, whatever context is passed.
 */
package com.drabenex.gamescommon.resources;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResourceManager_ extends ResourceManager {
    private static ResourceManager_ instance;

    private Context context;

    private ResourceManager_(Context context) {
        this.context = context;
    }

    public static ResourceManager_ getInstance_(Context context) {
        if (instance == null) {
            // Clears the current notifier while the instance is built, then restores it
            // afterwards.
            OnViewChangedNotifier contextAwareHelper = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new ResourceManager_(context.getApplicationContext());
            instance.initResources();
            OnViewChangedNotifier.replaceNotifier(contextAwareHelper);
        }
        return instance;
    }



    private void initResources() {
        // Fills the inherited mContext before initMemoryCache runs, which may read it.
        mContext = context;
        initMemoryCache();
    }
}
