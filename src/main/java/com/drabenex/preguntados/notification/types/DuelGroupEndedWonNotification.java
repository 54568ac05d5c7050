/*
 * Builds the text of a notification saying that a group duel was won, naming the challenger.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;

import com.drabenex.preguntados.pro.R;

public class DuelGroupEndedWonNotification extends BaseGameNotificationType {
    private String challengerName;

    public DuelGroupEndedWonNotification(Context context, Bundle bundle) {
        super(context,bundle);
        // The name is read from "data.DN". A "random" value in any letter case becomes the
        // localized random-challenge label.
        challengerName = parseDataName(getBundleString(bundle, "data.DN"));
        if (!TextUtils.isEmpty(challengerName) && challengerName.equalsIgnoreCase("random")){
            challengerName = context.getString(R.string.random_challenge);
        }
    }

    @Override
    public SpannableString getNotificationMessage() {
        // Unlike the lost message, this one passes only the challenger name and not the group
        // name.
        String message =context.getString(R.string.notification_group_challenge_won,challengerName);
        return SpannableString.valueOf(message);
    }
}
