/*
 * Keeps a single DataBaseHelper per process. It is created on the first request and stores the
 * application context as appContext. Later requests return that same object regardless of the
 * context passed.
 */
package com.drabenex.chat.data.db;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DataBaseHelper_
    extends DataBaseHelper
{

    private static DataBaseHelper_ instance_;
    private Context context_;

    private DataBaseHelper_(Context context) {
        context_ = context;
    }

    public static DataBaseHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextSavedSate = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // Uses the application context so the cached helper does not keep an activity alive.
            instance_ = new DataBaseHelper_(context.getApplicationContext());
            instance_.initContext();
            OnViewChangedNotifier.replaceNotifier(contextSavedSate);
        }
        return instance_;
    }

    private void initContext() {
        appContext = context_;
    }

}
