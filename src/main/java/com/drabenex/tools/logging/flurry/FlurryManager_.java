/*
 * Creates one FlurryManager lazily from the application context. The base context is set before
 * afterInject runs. Any caller, such as AnalyticsLogger_, gets the same instance whatever context
 * it passes.
 */
package com.drabenex.tools.logging.flurry;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlurryManager_
    extends FlurryManager
{
    private static FlurryManager_ instance;
    private Context context;

    private FlurryManager_(Context context) {
        this.context = context;
    }

    public static FlurryManager_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(null);
            instance = new FlurryManager_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(contextSavedState);
        }
        return instance;
    }

    private void init() {
        // afterInject depends on this assignment, so it must come first.
        FlurryManager_.super.context = context;
        afterInject();
    }

}
