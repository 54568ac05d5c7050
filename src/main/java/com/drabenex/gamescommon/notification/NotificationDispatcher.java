package com.drabenex.gamescommon.notification;

import android.content.Context;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.drabenex.preguntados.firebase.FcmNotificationWorker;

/**
 * Hands a push message's data to the app's notification worker, as the FCM service does with its
 * messages: each string value under the worker's key prefix.
 */
public final class NotificationDispatcher {

    private NotificationDispatcher() {
    }

    public static void dispatch(Context context, Bundle extras) {
        if (extras == null) {
            return;
        }
        Data.Builder data = new Data.Builder();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                data.putString(FcmNotificationWorker.KEY_PREFIX + key, (String) value);
            }
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FcmNotificationWorker.class)
                .setInputData(data.build())
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }
}
