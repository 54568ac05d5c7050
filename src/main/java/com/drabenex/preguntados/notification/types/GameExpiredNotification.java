/*
 * Game notification saying a game against the opponent has expired. It formats
 * notification_game_expired with the inherited opponentName and adds no actions of its own.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.preguntados.R;

public class GameExpiredNotification extends BaseGameNotificationType {
    public GameExpiredNotification(Context context, Bundle notificationInfo) {
        super(context, notificationInfo);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.notification_game_expired, opponentName));
    }
}
