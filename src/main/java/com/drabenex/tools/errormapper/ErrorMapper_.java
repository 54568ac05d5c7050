/*
 * Creates one ErrorMapper lazily. Its init first gets the shared AnalyticsLogger_, which in turn
 * creates FlurryManager_ on first use. It then sets the base context and calls printContext, so
 * all three singletons exist after the first call.
 */
package com.drabenex.tools.errormapper;

import android.content.Context;

import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ErrorMapper_
    extends ErrorMapper
{
    private static ErrorMapper_ instance;
    private Context context;

    private ErrorMapper_(Context context) {
        this.context = context;
    }

    public static ErrorMapper_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(null);
            instance = new ErrorMapper_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(contextSavedState);
        }
        return instance;
    }

    private void init() {
        // Must come before printContext so the analytics logger is set by then.
        analyticsLogger = AnalyticsLogger_.getInstance_(context);
        ErrorMapper_.super.context = context;
        // Runs after the context assignment above, so the base context is already set.
        printContext();
    }

}
