/*
 * Produces the turn-played notification text by inserting the inherited opponentName into
 * USER_PLAYED_02; the rest of the notification behaviour is inherited from
 * BaseGameNotificationType.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.preguntados.R;

public class TurnPlayedNotification extends BaseGameNotificationType {

    public TurnPlayedNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.USER_PLAYED_02, opponentName));
    }
}
