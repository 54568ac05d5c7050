/*
 * Lost-game notification. It formats you_lost_the_game with opponentName. By extending the
 * game-ended type, it shows a play-again button whenever it is not stacked.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.preguntados.R;

public class GameLostNotification extends BaseGameEndedNotificationType {

    public GameLostNotification(Context pContext, Bundle pNotificationInfo) {
        super(pContext, pNotificationInfo);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.you_lost_the_game, opponentName));
    }
}
