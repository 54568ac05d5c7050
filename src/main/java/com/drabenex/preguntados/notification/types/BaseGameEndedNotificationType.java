/*
 * Base for game-over notifications that adds a play-again button on top of whatever actions the
 * parent game notification adds. The button opens the dashboard with the game's type, gameId,
 * userId and opponentName, plus a rematch flag. The button appears only when the notification is
 * shown on its own. Subclasses supply just the message text.
 */
package com.drabenex.preguntados.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.notification.NotificationStatus;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

public abstract class BaseGameEndedNotificationType extends BaseGameNotificationType {

	public BaseGameEndedNotificationType(Context pContext, Bundle pNotificationInfo) {
		super(pContext, pNotificationInfo);
	}

	@Override
	public void addActions(NotificationCompat.Builder pBuilder, NotificationStatus status) {
		super.addActions(pBuilder, status);
		// Stacked notifications keep only the parent's actions; a single game's rematch button is
		// added for the unstacked case only.
		if (status == NotificationStatus.NOT_STACKED) {
			final Intent rematchIntent = DashboardTabsActivity.getIntent(context);
			rematchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			rematchIntent.putExtra("type", type);
			rematchIntent.putExtra("gameId", gameId);
			rematchIntent.putExtra("userId", userId);
			rematchIntent.putExtra("opponentName", opponentName);
			rematchIntent.putExtra("rematchGame", true);
			// The request code is the current time truncated to an int, plus one, so it stays
			// apart from a PendingIntent built in the same millisecond from the bare time.
			// FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent, so these extras are
			// the ones delivered.
			final PendingIntent intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis() + 1,
					rematchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			pBuilder.addAction(R.drawable.icono_notif_play, context.getString(R.string.play_again), intent);
		}
	}

}
