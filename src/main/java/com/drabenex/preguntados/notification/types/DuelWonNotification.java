/*
 * Game notification saying a duel was won. DUEL_ENDED_WON is formatted with the inherited
 * opponentName. Every other behaviour is inherited from the parent game notification type.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.preguntados.R;

public class DuelWonNotification extends BaseGameNotificationType {

	public DuelWonNotification(Context pContext, Bundle pNotificationInfo) {
		super(pContext, pNotificationInfo);
	}

	@Override
	public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.DUEL_ENDED_WON, opponentName));
	}
}
