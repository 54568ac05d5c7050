/*
 * Keeps one pending pet-status notification in step with the stored status. invoke does nothing
 * when notifications are disabled; otherwise it cancels any pending notification unless a status
 * exists whose update time is still in the future, and in that case it schedules a notification
 * for the status that follows. The delay is the gap between the status's update time and the
 * clock's current time, and a status with no successor cancels instead.
 */
package com.drabenex.preguntados.pet.core.action.status;

import com.drabenex.preguntados.pet.core.clock.Clock;
import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.core.domain.StatusType;
import com.drabenex.preguntados.pet.core.repository.StatusRepository;
import com.drabenex.preguntados.pet.core.service.FeatureConfig;
import com.drabenex.preguntados.pet.core.service.NotificationScheduler;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class ScheduleNotification {
    private final Clock clock;
    private final FeatureConfig featureConfig;
    private final NotificationScheduler notificationScheduler;
    private final StatusRepository statusRepository;

    public ScheduleNotification(StatusRepository statusRepository, NotificationScheduler notificationScheduler, Clock clock, FeatureConfig featureConfig) {
        Intrinsics.checkParameterIsNotNull(statusRepository, "statusRepository");
        Intrinsics.checkParameterIsNotNull(notificationScheduler, "notificationScheduler");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        Intrinsics.checkParameterIsNotNull(featureConfig, "featureConfig");
        this.statusRepository = statusRepository;
        this.notificationScheduler = notificationScheduler;
        this.clock = clock;
        this.featureConfig = featureConfig;
    }

    private final void scheduleStatusNotification(Status status) {
        StatusType nextStatusType = nextStatusType(status);
        if (nextStatusType != null) {
            NotificationScheduler scheduler = this.notificationScheduler;
            String name = status.getName();
            DateTime timeToUpdate = status.getTimeToUpdate();
            if (timeToUpdate != null) {
                // Example: an update time of 10:00:00 and a current time of 09:59:30 give a delay
                // of 30000, the gap in milliseconds.
                scheduler.schedule(nextStatusType, name, timeToUpdate.getMillis() - this.clock.now().getMillis());
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        // A final status with a future update time still cancels here, so no notification stays
        // pending for a status that has no next state.
        this.notificationScheduler.cancel();
    }

    // The status the pet moves to once the current one expires, or null if none follows.
    private final StatusType nextStatusType(Status status) {
        // Any status type without a case here, STARVING and ARRIVED among them, yields null and so
        // leads to cancel.
        switch (status.getStatusType()) {
            case HAPPY:
                return StatusType.HUNGRY;
            case HUNGRY:
                return StatusType.STARVING;
            case COMING:
                return StatusType.ARRIVED;
            default:
                return null;
        }
    }

    public final void invoke() {
        // When notifications are disabled, an already scheduled notification is left as it is
        // rather than cancelled.
        if (!this.featureConfig.isNotificationEnabled()) {
            return;
        }
        Status find = this.statusRepository.find();
        if (find == null) {
            this.notificationScheduler.cancel();
            return;
        }
        DateTime timeToUpdate = find.getTimeToUpdate();
        if (timeToUpdate != null) {
            boolean isInFuture = false;
            // An update time equal to the current time counts as past, so nothing is ever
            // scheduled with a zero delay from this check.
            if (!(timeToUpdate.getMillis() <= this.clock.now().getMillis())) {
                isInFuture = true;
            }
            if (isInFuture) {
                scheduleStatusNotification(find);
                return;
            }
        }
        // Reached when the update time is null or is not in the future.
        this.notificationScheduler.cancel();
    }
}
