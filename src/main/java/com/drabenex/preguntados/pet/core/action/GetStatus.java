/*
 * Returns the pet status, preferring the stored copy and calling UpdateStatus only when nothing is
 * stored or the stored status is due. The repository is read at the moment invoke is called, not
 * when the returned Single is subscribed.
 */
package com.drabenex.preguntados.pet.core.action;

import com.drabenex.preguntados.pet.core.clock.Clock;
import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.core.repository.StatusRepository;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GetStatus {

    private final UpdateStatus updateStatus;
    private final StatusRepository statusRepository;
    private final Clock clock;

    public GetStatus(@NotNull UpdateStatus updateStatus,
                     @NotNull StatusRepository statusRepository,
                     @NotNull Clock clock) {
        Intrinsics.checkNotNullParameter(updateStatus, "updateStatus");
        Intrinsics.checkNotNullParameter(statusRepository, "statusRepository");
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.updateStatus = updateStatus;
        this.statusRepository = statusRepository;
        this.clock = clock;
    }

    @NotNull
    public final Single<Status> invoke() {
        Status status = statusRepository.find();
        if (status != null) {
            Single<Status> result;
            // A stored status is reused until its update time has been reached
            if (status.getTimeToUpdate() != null && status.getTimeToUpdate().compareTo(clock.now()) <= 0) {
                result = updateStatus.invoke();
            } else {
                result = Single.just(status);
                Intrinsics.checkNotNullExpressionValue(result, "Single.just(statusInRepo)");
            }
            return result;
        }
        return updateStatus.invoke();
    }
}
