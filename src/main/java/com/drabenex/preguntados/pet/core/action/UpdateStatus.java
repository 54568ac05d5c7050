/*
 * Fetches the pet status from StatusService and saves each successfully received status in the
 * repository before passing it on, so the repository holds the latest fetched status.
 */
package com.drabenex.preguntados.pet.core.action;

import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.core.repository.StatusRepository;
import com.drabenex.preguntados.pet.core.service.StatusService;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UpdateStatus {

    private final StatusService createStatusService;
    private final StatusRepository statusRepository;

    public UpdateStatus(@NotNull StatusService createStatusService,
                        @NotNull StatusRepository statusRepository) {
        Intrinsics.checkNotNullParameter(createStatusService, "createStatusService");
        Intrinsics.checkNotNullParameter(statusRepository, "statusRepository");
        this.createStatusService = createStatusService;
        this.statusRepository = statusRepository;
    }

    public final Single<Status> invoke() {
        // doOnSuccess stores the status before downstream observers receive it. On an error
        // nothing is stored and the error is passed through unchanged. findStatus itself is called
        // as soon as invoke runs.
        Single<Status> result = createStatusService.findStatus().doOnSuccess(new Consumer<Status>() {
            @Override
            public final void accept(Status it) {
                StatusRepository repository = statusRepository;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                repository.put(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "createStatusService.find…tatusRepository.put(it) }");

        return result;
    }
}
