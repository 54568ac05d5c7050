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
 * Base of the notifications about one game: it reads the game, the user and the opponent from the
 * payload, stacks with the other game notifications under one id, and opens the dashboard on tap.
 */
public abstract class BaseGameNotificationType extends BaseNotificationType {

    protected final String type;
    protected final long gameId;
    protected final long userId;
    protected final String opponentName;
    protected final String groupName;

    public BaseGameNotificationType(Context context, Bundle notificationInfo) {
        super(context, notificationInfo);
        type = getBundleString(notificationInfo, NotificationType.DATA_TYPE);
        Long game = readLong(notificationInfo, NotificationType.DATA_GAME_ID);
        gameId = game == null ? 0L : game;
        Long user = readLong(notificationInfo, NotificationType.DATA_USER_ID);
        userId = user == null ? 0L : user;
        opponentName = formatText(getBundleString(notificationInfo, NotificationType.DATA_OPPONENT_NAME));
        groupName = parseDataName(getBundleString(notificationInfo, NotificationType.DATA_GROUP_DUEL_NAME));
    }

    @Override
    public int getNotificationId() {
        return NotificationType.NotificationId.GAME.getId();
    }

    @Override
    public boolean stackable() {
        return true;
    }

    @Override
    public Object getNotificationStackedMessage() {
        return null;
    }

    @Override
    public SpannableString getSummary(NotificationStatus notificationStatus, Object... args) {
        return null;
    }

    @Override
    public void addActions(NotificationCompat.Builder builder, NotificationStatus notificationStatus) {
        builder.setContentIntent(getDefaultAction());
    }

    /**
     * Opens the dashboard with this notification's type and game, as a tap on it.
     */
    protected PendingIntent getDefaultAction() {
        Intent intent = DashboardTabsActivity.getIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("gameId", gameId);
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A payload text to show: trimmed, and empty when missing.
     */
    protected String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * A group challenge name to show, as formatText.
     */
    protected String parseDataName(String name) {
        return formatText(name);
    }

    protected String getBundleString(Bundle bundle, String key) {
        return readString(bundle, key);
    }
}
