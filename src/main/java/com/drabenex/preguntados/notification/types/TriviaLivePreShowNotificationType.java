/*
 * Builds the trivia live pre-show notification under the TRIVIA_LIVE id, using a title string as
 * its message and no stacked message or summary. When actions are added, it first cancels any
 * pending alarm with the same type string the scheduler uses. It then attaches a PendingIntent
 * that opens the trivia live deep link, restricted to this app's package.
 */
package com.drabenex.preguntados.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.notification.NotificationStatus;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.notification.NotificationType;
import com.drabenex.preguntados.notification.local.NotificationScheduler;

public final class TriviaLivePreShowNotificationType extends BaseNotificationType {

    public TriviaLivePreShowNotificationType(Context context, Bundle bundle) {
        super(context, bundle);
    }

    private final void cancelScheduledNotification() {
        new NotificationScheduler(this.context).cancel("TYPE_TRIVIA_LIVE_PRE_SHOW");
    }

    private final void attachDeepLinkIntent(NotificationCompat.Builder builder) {
        Intent deepLinkIntent =
            new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("preguntados://trivialive?notification=true"));

        Context context = this.context;

        // Limiting the intent to this package keeps other apps that handle the same URI scheme
        // from receiving it.
        deepLinkIntent.setPackage(context.getPackageName());

        // The current time cast to int serves as the request code, so each notification gets its
        // own PendingIntent rather than reusing an earlier one. FLAG_ONE_SHOT lets the intent be
        // sent only once.
        builder.setContentIntent(PendingIntent.getActivity(this.context, (int) System.currentTimeMillis(),
            deepLinkIntent, PendingIntent.FLAG_ONE_SHOT));
    }

    @Override
    public void addActions(NotificationCompat.Builder builder, NotificationStatus notificationStatus) {
        cancelScheduledNotification();
        attachDeepLinkIntent(builder);
    }

    @Override
    public int getNotificationId() {
        return NotificationType.NotificationId.TRIVIA_LIVE.getId();
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(this.context.getString(R.string.trl_notification_preshow_title));
    }

    @Override
    public Void getNotificationStackedMessage() {
        return null;
    }

    @Override
    public SpannableString getSummary(NotificationStatus notificationStatus, Object... objects) {
        //NOP
        return null;
    }

    @Override
    public boolean stackable() {
        return true;
    }
}
