/*
 * Notification that an opponent has challenged the player to a duel, with chat_challenge formatted
 * with opponentName. Its tap action depends on the stack status. When the notification stands for
 * several stacked items, it uses the inherited default action. Otherwise it opens the dashboard
 * carrying this duel's type and gameId.
 */
package com.drabenex.preguntados.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.notification.NotificationStatus;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

public class NewDuelNotification extends BaseGameNotificationType {
    public NewDuelNotification(Context pContext, Bundle pNotificationInfo) {
        super(pContext, pNotificationInfo);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.chat_challenge, opponentName));
    }

    @Override
    public void addActions(NotificationCompat.Builder pBuilder, NotificationStatus pNotificationStatus) {
        // One game's gameId cannot represent a multi-item stack, so the base class default action
        // is used there instead.
        if (pNotificationStatus == NotificationStatus.STACKED_MULTI_INFO) {
            pBuilder.setContentIntent(getDefaultAction());
        } else {
            final Intent duelIntent = DashboardTabsActivity.getIntent(context);
            duelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            duelIntent.putExtra("type", type);
            duelIntent.putExtra("gameId", gameId);

            // FLAG_CANCEL_CURRENT replaces any matching earlier PendingIntent, so the current type
            // and gameId extras are delivered instead of stale ones.
            final PendingIntent intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), duelIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            pBuilder.setContentIntent(intent);
        }

    }
}
