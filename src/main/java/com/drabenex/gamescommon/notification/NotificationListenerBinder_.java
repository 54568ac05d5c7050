/*
 * Keeps one lazily created NotificationListenerBinder_ per process, tied to the application
 * context.
 */
package com.drabenex.gamescommon.notification;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationListenerBinder_
    extends NotificationListenerBinder
{

    private Context context;
    private static NotificationListenerBinder_ instance;

    private NotificationListenerBinder_(Context context) {
        this.context = context;
    }

    public static NotificationListenerBinder_ getInstance_(Context context) {
        if (instance == null) {
            // No notifier is active while the instance is built, so nothing it registers lands in
            // the caller's notifier; the caller's notifier is restored right after.
            OnViewChangedNotifier contextBefore = OnViewChangedNotifier.replaceNotifier(null);
            // Holding the application context rather than the caller's context keeps the singleton
            // from keeping an Activity alive.
            instance = new NotificationListenerBinder_(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(contextBefore);
        }
        return instance;
    }

    private void init() {
    }

}
