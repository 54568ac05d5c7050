/*
 * Lazily created singleton of NotificationDataSource: the first getInstance_ call binds it to the
 * application context, sets mContext, and then calls initServices. Later calls return the same
 * object.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationDataSource_
    extends NotificationDataSource
{

    private static NotificationDataSource_ instance;
    private Context context;

    private NotificationDataSource_(Context context) {
        this.context = context;
    }

    public static NotificationDataSource_ getInstance_(Context context) {
        if (instance == null) {
            // Clears the current notifier while the instance is created and restores it
            // afterwards.
            OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(((OnViewChangedNotifier) null));
            instance = new NotificationDataSource_(context.getApplicationContext());
            instance.injectFields();
            OnViewChangedNotifier.replaceNotifier(contextSavedState);
        }
        return instance;
    }

    private void injectFields() {
        mContext = context;
        // initServices runs after mContext is assigned, as part of the first getInstance_ call.
        initServices();
    }

}
