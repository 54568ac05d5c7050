/*
 * Produces the user-resign notification text by formatting the notification_user_resign resource
 * with the inherited opponentName; all other notification behaviour is inherited from
 * BaseGameNotificationType.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.preguntados.R;

public class UserResignNotification extends BaseGameNotificationType {

    public UserResignNotification(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.notification_user_resign, opponentName));
    }
}
