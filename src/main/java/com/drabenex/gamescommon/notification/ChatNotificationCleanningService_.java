/*
 * Subclass that supplies the shared NotificationDataSource and offers intent() to build its start
 * intent.
 */
package com.drabenex.gamescommon.notification;

import android.content.Context;

import com.drabenex.gamescommon.datasource.NotificationDataSource_;

@Deprecated
public final class ChatNotificationCleanningService_
    extends ChatNotificationCleanningService
{

    public static ChatNotificationCleanningService_$IntentBuilder_ intent(Context context) {
        return new ChatNotificationCleanningService_$IntentBuilder_(context);
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so dataSource is set before any intent is handled.
        init_();
        super.onCreate();
    }

    private void init_() {
        dataSource = NotificationDataSource_.getInstance_(this);
    }

}
