/*
 * Creates one URLManager lazily from the application context. init hands that context to the base
 * class first and then runs afterInject. Later calls return the same instance, whatever context
 * they pass.
 */
package com.drabenex.tools.api.datasource;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class URLManager_
    extends URLManager
{
    private static URLManager_ instance;
    private Context context;

    private URLManager_(Context context) {
        this.context = context;
    }

    public static URLManager_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(null);
            // Only the application context is kept, so a short-lived context passed in is not
            // held.
            instance = new URLManager_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(contextSavedState);
        }
        return instance;
    }

    private void init() {
        URLManager_.super.context = context;
        afterInject();
    }

}
