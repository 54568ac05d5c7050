/*
 * Builds a notification for a newly created group duel. The message names the group, and the tap
 * and button actions depend on how the notification is stacked. When a single notification is
 * shown on its own, it gets reject and accept buttons. Reject goes to a service and accept opens
 * the dashboard.
 */
package com.drabenex.preguntados.notification.types;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.SpannableString;

import com.drabenex.gamescommon.notification.NotificationStatus;
import com.drabenex.preguntados.notification.services.RejectGameService;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

public class DuelGroupStartedNotificacion extends BaseGameNotificationType {

    public DuelGroupStartedNotificacion(Context context, Bundle bundle) {
        super(context,bundle);
    }

    @Override
    public SpannableString getNotificationMessage() {
        return SpannableString.valueOf(context.getString(R.string.notification_group_challenge_created,groupName));
    }

    @Override
    public void addActions(NotificationCompat.Builder builder, NotificationStatus status) {

        // A stacked multi-info notification uses only the base type's default action and gets no
        // buttons.
        if (status == NotificationStatus.STACKED_MULTI_INFO) {
            builder.setContentIntent(getDefaultAction());
        } else {
            Intent goToDash = DashboardTabsActivity.getIntent(context);
            goToDash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToDash.putExtra("type", type);
            goToDash.putExtra("gameId", gameId);
            // The request code comes from the current time, and FLAG_CANCEL_CURRENT replaces any
            // matching pending intent.
            PendingIntent defaultActionPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), goToDash,PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(defaultActionPendingIntent);

            // Only the unstacked status gets reject and accept buttons. Other statuses keep just
            // the dashboard tap action.
            if (status == NotificationStatus.NOT_STACKED) {

                Intent reject = new Intent(context,RejectGameService.class);
                reject.putExtra("action",0);
                reject.putExtra("gameId",gameId);
                reject.putExtra("notiId", getNotificationId());
                PendingIntent rejectPendingIntent = getServicePendingIntent(reject);
                builder.addAction(R.drawable.icono_notif_rechazar,context.getString(R.string.reject),rejectPendingIntent);

                Intent accept = DashboardTabsActivity.getIntent(context);
                accept.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                accept.putExtra("type", type);
                accept.putExtra("gameId", gameId);
                accept.putExtra("acceptNewGame", true);
                // The extra 1 keeps this request code apart from the tap intent's code. Both
                // target the dashboard activity, and extras don't count when pending intents are
                // matched. With the same code in the same millisecond, FLAG_CANCEL_CURRENT would
                // cancel the tap intent.
                PendingIntent acceptPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis() + 1, accept,PendingIntent.FLAG_CANCEL_CURRENT);
                builder.addAction(R.drawable.icono_notif_aceptar,context.getString(R.string.accept), acceptPendingIntent);
            }
        }

    }

    private PendingIntent getServicePendingIntent(Intent reject) {
        PendingIntent rejectPendingIntent;
        // From Android O, background service starts are restricted, so a foreground-service
        // pending intent is used. The started service must then call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rejectPendingIntent = PendingIntent.getForegroundService(context,(int) System.currentTimeMillis(), reject,0);
        } else{
            rejectPendingIntent = PendingIntent.getService(context,(int) System.currentTimeMillis(), reject,0);
        }
        return rejectPendingIntent;
    }
}
