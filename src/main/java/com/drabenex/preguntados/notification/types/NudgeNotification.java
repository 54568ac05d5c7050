/*
 * Builds the nudge notification text by filling the inherited opponentName into the USER_NUDGE
 * string resource; all other notification behaviour comes from BaseGameNotificationType.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.preguntados.R;

public class NudgeNotification extends BaseGameNotificationType {

    public NudgeNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.USER_NUDGE, opponentName));
    }
}
