/*
 * Replaces the stored right answer balance with the given one and returns without waiting for the
 * result.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.RightAnswer;
import com.drabenex.preguntados.triviathon.utils.rightanswer.core.RightAnswerEconomyService;

import kotlin.jvm.internal.Intrinsics;
/**
 * Use case class to update a user's right answer balance
 */
public final class UpdateRightAnswerBalance {

    private final RightAnswerEconomyService service;

    public UpdateRightAnswerBalance(RightAnswerEconomyService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");

        this.service = service;
    }

    public final void execute(RightAnswer newBalance) {
        Intrinsics.checkParameterIsNotNull(newBalance, "newBalance");

        // Subscribing here starts the update at once. Both callbacks are empty, so success is
        // silent and a failure ends quietly without reaching the caller or RxJava's global error
        // handler.
        service.update(newBalance).subscribe(() -> { }, throwable -> { });
    }

}
