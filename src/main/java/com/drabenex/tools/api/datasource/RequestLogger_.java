/*
 * Creates one RequestLogger lazily, bound to the application context. The context is copied into
 * the base class before afterInject runs, so afterInject can use it.
 */
package com.drabenex.tools.api.datasource;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestLogger_
    extends RequestLogger
{
    private static RequestLogger_ instance;
    private Context context;

    private RequestLogger_(Context context) {
        this.context = context;
    }

    public static RequestLogger_ getInstance_(Context context) {
        // This check is not synchronized; RequestLoggerProvider takes a lock around the first
        // call.
        if (instance == null) {
            // The active view-change notifier is cleared while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(null);
            instance = new RequestLogger_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(contextSavedState);
        }
        return instance;
    }

    private void init() {
        RequestLogger_.super.context = context;
        afterInject();
    }

}
