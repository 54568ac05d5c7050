/*
 * Replaces the right-answer balance synchronously through the service's update Completable.
 */
package com.drabenex.preguntados.rightanswer.core.action;

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateRightAnswerBalance {

    private final RightAnswerEconomyService service;

    public UpdateRightAnswerBalance(RightAnswerEconomyService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");

        this.service = service;
    }

    public final void execute(RightAnswer newBalance) {
        Intrinsics.checkParameterIsNotNull(newBalance, "newBalance");

        // blockingAwait holds the calling thread until the Completable finishes and rethrows any
        // error it signals, so failures reach callers as exceptions.
        this.service.update(newBalance).blockingAwait();
    }
}
