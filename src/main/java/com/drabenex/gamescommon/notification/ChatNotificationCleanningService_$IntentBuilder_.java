package com.drabenex.gamescommon.notification;

import android.content.Context;

import org.androidannotations.api.a.g_2;

/**
 * Builds intents that target ChatNotificationCleanningService_ rather than the base service.
 */
public class ChatNotificationCleanningService_$IntentBuilder_
    extends g_2<ChatNotificationCleanningService_$IntentBuilder_>
{

    public ChatNotificationCleanningService_$IntentBuilder_(Context context) {
        super(context, ChatNotificationCleanningService_.class);
    }

}
