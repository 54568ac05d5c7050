/*
 * Notification telling the player their lives are full. It uses fixed text and is never stackable.
 * When its actions are built, it stamps the current time as the creation date on a
 * LivesFullNotification. It then sets a tap action that opens the dashboard.
 */
package com.drabenex.preguntados.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.notification.NotificationStatus;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.notification.local.LivesFullNotification;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import java.util.Calendar;

/**
 * Lives Full Notification Type
 */
public class LivesFullNotificationType extends BaseNotificationType{

    public LivesFullNotificationType(Context pContext, Bundle pNotificationInfo) {
        super(pContext, pNotificationInfo);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.LIVES_FILL));
    }

    @Override
    public int getNotificationId() {
        // A constant 0 rather than an id from NotificationType, so every instance reports the same
        // id.
        return 0;
    }

    @Override
    public SpannableString getNotificationStackedMessage() {
        // No stacked text or summary (below) is supplied because stackable() returns false.
        return null;
    }

    @Override
    public SpannableString getSummary(NotificationStatus notificationStatus, Object... objects) {
        return null;
    }

    @Override
    public boolean stackable() {
        return false;
    }

    @Override
    public void addActions(NotificationCompat.Builder builder, NotificationStatus notificationStatus) {
        final LivesFullNotification notification = new LivesFullNotification(context);
        // The creation date is set to the moment actions are added, which happens while this
        // notification is being built.
        notification.setNotificationCreatedDate(Calendar.getInstance());

        final Intent intent = DashboardTabsActivity.getIntent(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the PendingIntent be sent only once. The time-based request code
        // keeps it apart from other pending intents. The intent carries no extras, only CLEAR_TOP,
        // which brings an existing dashboard to the front.
        final PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                intent, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(pIntent);
    }
}
