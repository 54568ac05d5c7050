/*
 * Keeps one AppUtils_ per process, created on the first getInstance_ call with that context's
 * application context stored as appContext; later calls ignore their argument and return the same
 * instance.
 */
package com.drabenex.tools.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppUtils_
    extends AppUtils
{

    private Context context; private static AppUtils_ instance_;

    private AppUtils_(Context context) {
        this.context = context;
    }

    public static AppUtils_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousEventBusPlugin_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AppUtils_(context.getApplicationContext());
            instance_.initialize();
            OnViewChangedNotifier.replaceNotifier(previousEventBusPlugin_);
        }
        return instance_;
    }

    private void initialize() {
        appContext = context;
    }

}
