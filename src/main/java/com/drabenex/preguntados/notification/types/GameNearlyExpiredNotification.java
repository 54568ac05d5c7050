/*
 * Notification warning that a game is about to expire. Unlike most siblings, it takes the opponent
 * from the raw "data.OPP" bundle entry, passed through formatText, instead of the opponentName
 * field.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.preguntados.R;

public class GameNearlyExpiredNotification extends BaseGameNotificationType {
    public GameNearlyExpiredNotification(Context context, Bundle pNotificationInfo) {
        super(context, pNotificationInfo);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.notification_game_to_expire, formatText(notificationInfo.getString("data.OPP"))));
    }
}
