/*
 * Builds start intents for the notification-cleaning service, aimed at
 * ChatNotificationCleanningService_ so the started instance is the one that fills dataSource.
 */
package com.drabenex.gamescommon.notification;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public class ChatNotificationCleanningService_$IntentBuilder_
    extends ServiceIntentBuilder<ChatNotificationCleanningService_$IntentBuilder_>
{

    public ChatNotificationCleanningService_$IntentBuilder_(Context context) {
        super(context, ChatNotificationCleanningService_.class);
    }

}
