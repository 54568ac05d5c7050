/*
 * Second daily bonus notification, using the DAILY_BONUS_SECOND id and the
 * daily_bonus_notification_02 text, while DailyBonusNotification supplies the tap intent and the
 * remaining behaviour.
 */
package com.drabenex.preguntados.notification.types;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.notification.NotificationType;

import kotlin.jvm.internal.Intrinsics;

public final class SecondDailyBonusNotification extends DailyBonusNotification {
    public SecondDailyBonusNotification(Context context, Bundle bundle) {
        super(context, bundle, null);
        // A null context or bundle is rejected here, but only after super has already run and kept
        // the bundle.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
    }

    @Override
    public int getNotificationId() {
        return NotificationType.NotificationId.DAILY_BONUS_SECOND.getId();
    }

    @Override
    public SpannableString getNotificationMessage() {
        return new SpannableString(this.context.getString(R.string.daily_bonus_notification_02));
    }
}
