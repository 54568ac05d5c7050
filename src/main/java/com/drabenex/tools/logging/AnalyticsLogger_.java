/*
 * Creates one AnalyticsLogger lazily from the application context. init sets the flurryManager
 * dependency before afterInject, so afterInject can use it. Building this instance also builds the
 * FlurryManager_ singleton if it does not exist yet.
 */
package com.drabenex.tools.logging;

import android.content.Context;

import com.drabenex.tools.logging.flurry.FlurryManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalyticsLogger_
    extends AnalyticsLogger
{
    private static AnalyticsLogger_ instance;
    private Context context;

    private AnalyticsLogger_(Context context) {
        this.context = context;
    }

    public static AnalyticsLogger_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(null);
            instance = new AnalyticsLogger_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(contextSavedState);
        }
        return instance;
    }

    private void init() {
        // Gives the same FlurryManager_ instance that every other caller of getInstance_ gets.
        flurryManager = FlurryManager_.getInstance_(context);
        afterInject();
    }

}
