/*
 * Runs as WorkManager background work that posts one pet status notification. doWork first checks
 * the module's notification settings, then reads the name and status strings that the scheduler
 * put in the input data, maps the status to a text resource and posts a high-priority reminder
 * that opens the pet deep link when tapped. All statuses share one notification id, so a newer
 * notification replaces an older one.
 */
package com.drabenex.preguntados.pet.infrastructure;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.drabenex.preguntados.pet.PetModule;
import com.drabenex.preguntados.pet.R;
import com.drabenex.preguntados.pet.core.domain.StatusType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PetNotificationWorker extends Worker {
    public static final String NAME_ARG = "NAME";
    public static final String STATUS_ARG = "STATUS";
    public static final Companion Companion = new Companion(null);
    /**
     * A single fixed id, so each post overwrites the previous pet notification instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 77001;

    /**
     * Kept to read the input data in doWork.
     */
    private final WorkerParameters workerParams;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public PetNotificationWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Intrinsics.checkParameterIsNotNull(appContext, "context");
        Intrinsics.checkParameterIsNotNull(workerParams, "workerParams");
        this.workerParams = workerParams;
    }

    private final NotificationCompat.Builder buildNotification() {
        PendingIntent intent = buildContentIntent();
        // Common base for every status message: fixed channel id, reminder category, high priority
        // and auto-cancel, so tapping the notification dismisses it.
        NotificationCompat.Builder priority = new NotificationCompat.Builder(getApplicationContext(), "PET_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_stat).setContentIntent(intent).setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_REMINDER).setAutoCancel(true);
        Intrinsics.checkExpressionValueIsNotNull(priority, "NotificationCompat.Build\u2026     .setAutoCancel(true)");
        return priority;
    }

    private final PendingIntent buildContentIntent() {
        // A VIEW intent on the pet deep link; CLEAR_TOP plus NEW_TASK let it start from the
        // non-activity worker context and reuse an existing target activity.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("preguntados://pet"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and no flags, so every notification from this worker resolves to the same
        // pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        Intrinsics.checkExpressionValueIsNotNull(pendingIntent, "PendingIntent.getActivit\u2026ionContext, 0, intent, 0)");
        return pendingIntent;
    }

    private final void notifyArrived() {
        // The title is always the app name; only the body text differs by status.
        NotificationCompat.Builder title = buildNotification().setContentTitle(getApplicationContext().getString(R.string.app_name));
        Notification notification = title.setContentText(getApplicationContext().getString(R.string.pet_notification_arrived)).build();
        Intrinsics.checkExpressionValueIsNotNull(notification, "notification");
        showNotification(notification);
    }

    private final void notifyHungry(String name) {
        NotificationCompat.Builder title = buildNotification().setContentTitle(getApplicationContext().getString(R.string.app_name));
        Notification notification = title.setContentText(getApplicationContext().getString(R.string.pet_notification_hungry)).build();
        Intrinsics.checkExpressionValueIsNotNull(notification, "notification");
        showNotification(notification);
    }

    private final void notifyStarving(String name) {
        NotificationCompat.Builder title = buildNotification().setContentTitle(getApplicationContext().getString(R.string.app_name));
        Notification notification = title.setContentText(getApplicationContext().getString(R.string.pet_notification_starving)).build();
        Intrinsics.checkExpressionValueIsNotNull(notification, "notification");
        showNotification(notification);
    }

    /**
     * Posts under NOTIFICATION_ID, replacing any notification already shown with that id.
     */
    private final void showNotification(Notification notification) {
        NotificationManagerCompat.from(getApplicationContext()).notify(NOTIFICATION_ID, notification);
    }

    /**
     * A null status or a constant outside HUNGRY, STARVING and ARRIVED posts nothing.
     */
    private final void notifyStatus(StatusType statusType, String name) {
        if (statusType != null) {
            switch (statusType) {
                case HUNGRY:
                    notifyHungry(name);
                    break;
                case STARVING:
                    notifyStarving(name);
                    break;
                case ARRIVED:
                    notifyArrived();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Result doWork() {
        // When notifications are disabled the work still reports success, so WorkManager neither
        // retries nor reschedules it.
        if (!PetModule.INSTANCE.getNotificationSettings$preguntados().canShowNotification()) {
            Result success = Result.success();
            Intrinsics.checkExpressionValueIsNotNull(success, "Result.success()");
            return success;
        }
        String name = this.workerParams.getInputData().getString(NAME_ARG);
        String string = this.workerParams.getInputData().getString(STATUS_ARG);
        // A missing status string becomes null and nothing is shown; a string that is not a
        // StatusType constant name makes valueOf throw IllegalArgumentException.
        notifyStatus(string != null ? StatusType.valueOf(string) : null, name);
        // Success is returned after posting, so each request runs once.
        Result success2 = Result.success();
        Intrinsics.checkExpressionValueIsNotNull(success2, "Result.success()");
        return success2;
    }
}
