/*
 * Schedules and cancels one-shot pet status notifications through WorkManager. schedule ensures
 * the notification channel exists, then enqueues a PetNotificationWorker after the given delay,
 * passing the pet name and next status as input data. Every request carries the same tag, which is
 * how cancel finds and removes all pending pet notification work at once.
 */
package com.drabenex.preguntados.pet.infrastructure;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.drabenex.preguntados.pet.core.domain.StatusType;
import com.drabenex.preguntados.pet.core.service.NotificationScheduler;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocalNotificationScheduler implements NotificationScheduler {

    /**
     * Shared by every enqueued request; cancel relies on it to match them.
     */
    public static final String WORK_TAG = "PET_NOTIFICATION";
    private final Context context;
    public static final Companion Companion = new Companion(null);

    public LocalNotificationScheduler(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * The status is stored by enum constant name, because the worker turns it back into a
     * StatusType with valueOf.
     */
    private final Data buildInputData(String name, StatusType nextStatusType) {
        Data input = new Data.Builder()
                .putString(PetNotificationWorker.NAME_ARG, name)
                .putString(PetNotificationWorker.STATUS_ARG, nextStatusType.name())
                .build();
        Intrinsics.checkExpressionValueIsNotNull(input, "Data.Builder()\n         \u2026                 .build()");
        return input;
    }

    @Override
    public void schedule(StatusType nextStatusType, String name, long delay) {
        Intrinsics.checkParameterIsNotNull(nextStatusType, "nextStatusType");
        // Creates the channel before enqueuing, so it exists when the worker later posts on it.
        PetNotifications.INSTANCE.createChannel(context);
        // The delay is read as milliseconds; for example, 3600000 fires the work about an hour
        // later.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(PetNotificationWorker.class)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag(WORK_TAG)
                .setInputData(buildInputData(name, nextStatusType))
                .build();
        WorkManager.getInstance(context).enqueue(workRequest);
    }

    @Override
    public void cancel() {
        // Removes every pending request with the tag, whatever status each was going to announce.
        WorkManager.getInstance(context).cancelAllWorkByTag(WORK_TAG);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
