/*
 * Shared base for the daily bonus notifications; the First, Second and Third subclasses add only
 * the id and the message text. It turns off summaries, stacked messages and stacking. Its content
 * intent opens DashboardTabsActivity with the daily bonus flag and the type copied from the
 * bundle's "data.TYPE" entry.
 */
package com.drabenex.preguntados.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.notification.NotificationStatus;
import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DailyBonusNotification extends BaseNotificationType {
    public static final Companion Companion = new Companion(null);
    /**
     * Same key that setDailyBonusIntent writes as a literal, so code reading the extra can use
     * this constant.
     */
    public static final String NOTIFICATION_TYPE_EXTRA = "notification_type";
    private final Bundle bundle;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private DailyBonusNotification(Context context, Bundle bundle) {
        super(context, bundle);
        this.bundle = bundle;
    }

    /**
     * The only constructor subclasses can reach; the marker is ignored and they pass null for it.
     */
    public DailyBonusNotification(Context context, Bundle bundle, DefaultConstructorMarker marker) {
        this(context, bundle);
    }

    @Override
    public SpannableString getSummary(NotificationStatus notificationStatus, Object... args) {
        Intrinsics.checkParameterIsNotNull(args, "p1");
        return null;
    }

    @Override
    public SpannableString getNotificationStackedMessage() {
        return null;
    }

    @Override
    public boolean stackable() {
        return false;
    }

    @Override
    public void addActions(NotificationCompat.Builder builder, NotificationStatus notificationStatus) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        Intrinsics.checkParameterIsNotNull(notificationStatus, "notificationStatus");
        setDailyBonusIntent(builder);
    }

    private final void setDailyBonusIntent(NotificationCompat.Builder builder) {
        // CLEAR_TOP finishes the activities above an existing dashboard instead of stacking
        // another one on top.
        Intent intent = DashboardTabsActivity.getIntent(this.context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("go_to_daily_bonus", true);
        intent.putExtra("notification_type", this.bundle.getString("data.TYPE"));
        // The current time cast to int gives each PendingIntent its own request code, so it does
        // not reuse an earlier one; FLAG_ONE_SHOT lets it fire once.
        builder.setContentIntent(PendingIntent.getActivity(this.context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT));
    }
}
