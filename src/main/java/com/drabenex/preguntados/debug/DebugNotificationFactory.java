/*
 * Builds a persistent debug notification whose text shows the app name, a server environment label
 * taken from the current base URL, and the user id. Tapping it relaunches the same activity with
 * that activity's own extras plus a show_debug flag. The single shared instance is reached through
 * INSTANCE.
 */
package com.drabenex.preguntados.debug;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.notification.NotificationChannel;

import g.l0.g_2;

public final class DebugNotificationFactory {

    public static final DebugNotificationFactory INSTANCE = new DebugNotificationFactory();

    private DebugNotificationFactory() {
    }

    private final String getAppName(final Context context) {
        return context.getString(R.string.app_name);
    }

    public final Notification create(final Activity activity) {
        // The notification is ongoing and not auto-cancelled, so tapping it leaves it in place.
        NotificationCompat.Builder builder = new NotificationCompat.Builder((Context)activity, NotificationChannel.DEFAULT)
                .setSmallIcon(R.drawable.ic_debug)
                .setContentTitle(activity.getString(R.string.debug))
                .setContentText(getAppName((Context)activity) + " - " + getEnvironmentName())
                .setSubText("UserId: " + CredentialManagerFactory.provideUserId())
                .setAutoCancel(false)
                .setOngoing(true)
                .setDefaults(32)
                .setContentIntent(createContentIntent(activity));
        return builder.build();
    }

    private final String getEnvironmentName(){
        URLManager urlManager = URLManager.getInstance();
        String baseURL = urlManager.getBaseURL();
        // Keys are tested in the order 3, 2, 1, 0, and the first match picks the label. If none
        // matches, the raw base URL and "//" go to g_2.a instead.
        return matchesEnvironment(urlManager, baseURL, 3) ? "DEV" : matchesEnvironment(urlManager, baseURL, 2) ? "TEST" : matchesEnvironment(urlManager, baseURL, 1) ? "STG" : matchesEnvironment(urlManager, baseURL, 0) ? "PROD" : g_2.a(baseURL, "//", null, 2, null);
    }

    /**
     * Looks up the URL stored for environmentKey and passes it with the current base URL to g_2.a.
     */
    private final boolean matchesEnvironment(URLManager urlManager, String baseUrl, final int environmentKey) {
        String envUrl = urlManager.getBaseURLByKey(environmentKey);
        return g_2.a((CharSequence) baseUrl, (CharSequence) envUrl, false, 2, (Object) null);
    }

    private final PendingIntent createContentIntent(final Activity activity){
        // Targets the calling activity's own class, so the tap reopens that screen.
        Intent intent = new Intent(activity, activity.getClass());
        Intent activityIntent = activity.getIntent();
        // Extras are copied only when both the intent and its bundle exist.
        if(activityIntent != null) {
            Bundle extras = activityIntent.getExtras();
            if(extras != null) {
                intent.putExtras(extras);
            }
        }

        // Put after the copy, so it overrides any show_debug value that came in with the extras.
        intent.putExtra("show_debug", true);
        intent.addFlags(536870912);
        // The request code is the current time cast to int, so separate calls usually get
        // different codes.
        return PendingIntent.getActivity((Context)activity, (int)System.currentTimeMillis(), intent, 0);
    }
}
