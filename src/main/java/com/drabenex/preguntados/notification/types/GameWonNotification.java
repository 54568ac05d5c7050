/*
 * Won-game notification. It formats you_win with opponentName and, as a game-ended type, adds a
 * play-again button when not stacked.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.preguntados.R;

public class GameWonNotification extends BaseGameEndedNotificationType {

    public GameWonNotification(Context pContext, Bundle pNotificationInfo) {
        super(pContext, pNotificationInfo);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.you_win, opponentName));
    }
}
