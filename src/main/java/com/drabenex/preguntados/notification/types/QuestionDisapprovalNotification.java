/*
 * Defines the notification for a rejected question the user submitted, mirroring the approval type
 * except for its message resource. A tap opens the dashboard carrying a go_to_statistics extra,
 * the id is the shared USER id that the approval type also uses, and the summary and stacked texts
 * are left null.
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

public class QuestionDisapprovalNotification extends BaseNotificationType {
    
    public QuestionDisapprovalNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }
    
    @Override
    public boolean stackable() {
        return true;
    }
    
    @Override
    public void addActions(NotificationCompat.Builder builder, NotificationStatus notificationStatus) {
        Intent intent = DashboardTabsActivity.getIntent(context);
        // CLEAR_TOP closes any activities above an existing dashboard in the task instead of
        // stacking a new dashboard on them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("go_to_statistics",
                "go_to_statistics");

        // Using the current time as the request code keeps each notification's PendingIntent
        // distinct; the cast keeps only the low 32 bits of the millisecond count.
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
        return SpannableString.valueOf(context.getString(R.string.notification_rejected_question));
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
