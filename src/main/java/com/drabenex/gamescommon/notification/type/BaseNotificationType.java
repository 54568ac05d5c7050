package com.drabenex.gamescommon.notification.type;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.drabenex.gamescommon.notification.NotificationStatus;

/**
 * One kind of push notification, built from the push's data bundle: its id, message, stacking
 * and actions. The notification service stores what {@link #createNotificationCache()} gives and
 * posts it.
 */
public abstract class BaseNotificationType {

    protected final Context context;
    protected final Bundle notificationInfo;

    public BaseNotificationType(Context context, Bundle notificationInfo) {
        this.context = context;
        this.notificationInfo = notificationInfo;
    }

    public abstract SpannableString getNotificationMessage();

    public abstract int getNotificationId();

    /**
     * The line shown for this notification in a stack of several senders or games; null shows the
     * message.
     */
    public abstract Object getNotificationStackedMessage();

    /**
     * The service passes the stacked notification count and the count of distinct games or users.
     */
    public abstract SpannableString getSummary(NotificationStatus notificationStatus, Object... args);

    public abstract boolean stackable();

    public abstract void addActions(NotificationCompat.Builder builder, NotificationStatus notificationStatus);

    /**
     * Null lets the service choose the sender or the app name.
     */
    public CharSequence getTitle() {
        return null;
    }

    public int getLightColor() {
        return Color.WHITE;
    }

    public NotificationsCache createNotificationCache() {
        final Object stackedMessage = getNotificationStackedMessage();
        return new NotificationsCache()
                .setNotificationId(getNotificationId())
                .setGameId(readLong(notificationInfo, "data.GID"))
                .setUserId(readLong(notificationInfo, "data.U"))
                .setMessageId(readLong(notificationInfo, "data.MID"))
                .setUsername(readString(notificationInfo, "data.OPP"))
                .setMessage(getNotificationMessage().toString())
                .setStackedMessage(stackedMessage == null ? null : stackedMessage.toString())
                .setTime(System.currentTimeMillis());
    }

    /**
     * The bundle's value for the key as text (push data may come as strings or numbers), or null.
     */
    protected String readString(Bundle bundle, String key) {
        final Object value = bundle == null ? null : bundle.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * The key's value as a number, or null when it is missing or not a number.
     */
    protected Long readLong(Bundle bundle, String key) {
        final String value = readString(bundle, key);
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
