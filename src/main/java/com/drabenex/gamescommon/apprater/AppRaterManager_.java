/*
 * Creates one shared AppRaterManager on the first call and returns that same instance on every
 * later call. The context argument of a later call is ignored. Only the inherited appContext is
 * set, and it comes from the application context.
 */
package com.drabenex.gamescommon.apprater;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppRaterManager_
    extends AppRaterManager
{

    private static AppRaterManager_ instance_;
    private Context context;

    private AppRaterManager_(Context context) {
        this.context = context;
    }

    public static AppRaterManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active notifier is cleared while the instance is built and restored afterwards,
            // so construction runs with no view notifier in place.
            OnViewChangedNotifier contextSaved_ = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored instead of the caller's context, so the long-lived
            // instance does not keep an activity reachable.
            instance_ = new AppRaterManager_(context.getApplicationContext());
            instance_.initialize();
            OnViewChangedNotifier.replaceNotifier(contextSaved_);
        }
        return instance_;
    }

    private void initialize() {
        appContext = context;
    }

}
