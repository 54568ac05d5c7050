/*
 * Builds the text of a notification saying that a group duel was lost, naming both the group and
 * the challenger.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;

import com.drabenex.preguntados.pro.R;

public class DuelGroupEndedLostNotification extends BaseGameNotificationType {
    private String challengerName;

    public DuelGroupEndedLostNotification(Context context, Bundle bundle) {
        super(context,bundle);
        // The challenger name comes from the bundle key "data.DN". The value "random", matched in
        // any letter case, is swapped for the localized random-challenge label.
        challengerName = parseDataName(getBundleString(bundle, "data.DN"));
        if (!TextUtils.isEmpty(challengerName) && challengerName.equalsIgnoreCase("random")){
            challengerName = context.getString(R.string.random_challenge);
        }
    }

    @Override
    public SpannableString getNotificationMessage() {
        // groupName is inherited from the base type.
        String message =context.getString(R.string.notification_group_challenge_lost,groupName,challengerName);
        return SpannableString.valueOf(message);
    }
}
