package com.drabenex.preguntados.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.preguntados.firebase.NotificationService;
import com.drabenex.preguntados.firebase.NotificationServiceFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class is used to receive the intent used to show a local notification.
 */
public final class LocalNotificationReceiver extends BroadcastReceiver {

    /**
     * Receives the intent and creates a service to show the requested notification.
     *
     * @param context - Context
     * @param intent  - Intent
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");

        // A new service is created on every broadcast; this receiver keeps none.
        NotificationService notificationService = NotificationServiceFactory.create();
        // getExtras() is null when no extras were set. The notification content is read only from
        // this bundle, never from the action or data.
        Bundle extras = intent.getExtras();
        Intrinsics.checkExpressionValueIsNotNull(extras, "intent.extras");
        notificationService.showNotification(extras);
    }
}
