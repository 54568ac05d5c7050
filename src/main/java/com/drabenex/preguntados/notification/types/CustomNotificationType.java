/*
 * Builds a notification whose whole message is the free text from the "data.TEXT" entry of the
 * notification bundle. The type is not stackable, so it supplies no stacked message or summary. It
 * uses the fixed CUSTOM notification id. Tapping it only brings up the dashboard, with no game
 * data attached.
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
import com.drabenex.preguntados.notification.NotificationType;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

/**
 * Custom Notification Type (not stackable).
 */
public class CustomNotificationType extends BaseNotificationType {

    /**
     * Message text read once in the constructor and returned unchanged as the notification body.
     */
    private String mText;

    public CustomNotificationType(Context pContext, Bundle pNotiInfo) {
        super(pContext, pNotiInfo);
        mText = readString(pNotiInfo, "data.TEXT");
    }

    @Override
    public SpannableString getNotificationMessage() {
        return new SpannableString(mText);
    }

    @Override
    public SpannableString getNotificationStackedMessage() {
        // stackable() returns false, so there is no stacked text to provide; the same reasoning
        // covers the null summary below.
        return null;
    }

    @Override
    public SpannableString getSummary(NotificationStatus notificationStatus, Object... args) {
        return null;
    }

    @Override
    public int getNotificationId() {
        // A fixed id shared by every custom notification, unlike per-game ids.
        return NotificationType.NotificationId.CUSTOM.getId();
    }

    @Override
    public boolean stackable() {
        return false;
    }

    @Override
    public void addActions(NotificationCompat.Builder builder, NotificationStatus notificationStatus) {
        final Intent intent = DashboardTabsActivity.getIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent carries no extras, so flags 0 is enough: there is no stale data that would
        // need cancelling or updating. The time-based request code keeps it apart from other
        // pending intents.
        final PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);
        builder.setContentIntent(pIntent);
    }
}
