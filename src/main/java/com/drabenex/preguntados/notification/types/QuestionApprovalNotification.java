/*
 * Defines the notification for an approved question the user submitted, as a stackable type in the
 * shared notification framework. addActions makes a tap open the dashboard with a statistics
 * extra; the id and message come from the getters, and no summary or stacked text is given.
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
import com.drabenex.preguntados.notification.NotificationType;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

public class QuestionApprovalNotification extends BaseNotificationType {

    public QuestionApprovalNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public boolean stackable() {
        return true;
    }

    @Override
    public void addActions(NotificationCompat.Builder builder, NotificationStatus notificationStatus) {
        Intent intent = DashboardTabsActivity.getIntent(context);
        // CLEAR_TOP closes any activities sitting above an existing dashboard in the task rather
        // than stacking another one over them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("go_to_statistics",
                "go_to_statistics");

        // The current time, cast to an int, is the request code, so each posted notification gets
        // its own PendingIntent; CANCEL_CURRENT replaces any matching earlier one.
        builder.setContentIntent(PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT));
    }

    @Override
    public int getNotificationId() {
        return NotificationType.NotificationId.USER.getId();
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.notification_approved_question));
    }

    @Override
    public SpannableString getSummary(NotificationStatus notificationStatus, Object... objects) {
        return null;
    }

    @Override
    public SpannableString getNotificationStackedMessage() {
        return null;
    }
}
