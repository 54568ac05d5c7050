/*
 * Warns that the player's turn is close to being passed. Both the opponent and the hours left come
 * from the bundle, and the hours pick a singular or plural string.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.preguntados.R;

public class GameNearlyToShiftTurnNotification extends BaseGameNotificationType {

    public GameNearlyToShiftTurnNotification(Context pContext, Bundle pNotificationInfo) {
        super(pContext, pNotificationInfo);
    }

    @Override
    public SpannableString getNotificationMessage() {

        // The "data.HTST" text is run through formatText, then parsed as an integer; a non-numeric
        // value throws NumberFormatException. The result is unboxed into the int parameter.
        return SpannableString.valueOf(buildTurnExpiryText(formatNotificationValue("data.OPP"), Integer.valueOf(formatNotificationValue("data.HTST"))));
    }

    private String formatNotificationValue(String notificationValue) {
        return formatText(notificationInfo.getString(notificationValue));
    }

    private String buildTurnExpiryText(String opponent, int hoursRemaining) {
        // The singular resource is used only when exactly 1 hour remains. For 3,
        // turn_about_to_expire_plural is formatted with (3, opponent).
        return context.getResources().getString(hoursRemaining == 1 ? R.string.turn_about_to_expire : R.string.turn_about_to_expire_plural, hoursRemaining, opponent);
    }
}
