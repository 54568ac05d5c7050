/*
 * Removes stored notification data for one id, passed in as an Intent extra; IntentService handles
 * each request on a worker thread, one at a time.
 */
package com.drabenex.gamescommon.notification;

import android.app.IntentService;
import android.content.Intent;

import com.drabenex.gamescommon.datasource.NotificationDataSource;

@Deprecated
public class ChatNotificationCleanningService extends IntentService {

    public static final String NOTIFICATION_ID_PARAM = "notiId";

    /**
     * Not set here; ChatNotificationCleanningService_ fills it in onCreate.
     */
    protected NotificationDataSource dataSource;

    public ChatNotificationCleanningService(){
        super(ChatNotificationCleanningService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra yields -1, which the check below skips; for example notiId 7 clears
        // notifications for 7, and 0 is also accepted.
        int notificationId = intent.getIntExtra(NOTIFICATION_ID_PARAM, -1);
        if(notificationId >= 0){
            dataSource.removeNotificationsFor(notificationId);
        }
    }

}
