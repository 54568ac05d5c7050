/*
 * Spends one right answer through the economy service and turns any failure into a
 * NotEnoughRightAnswer error.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import com.drabenex.preguntados.triviathon.utils.rightanswer.core.RightAnswerEconomyService;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;
/**
 * Use case class to consume one right answer.
 */
public final class ConsumeRightAnswer {

    public static final Companion Companion = new Companion();
    /**
     * Fixed at one, so each execute spends exactly one right answer.
     */
    private static final long ConsumeAmount = 1;
    private final RightAnswerEconomyService service;

    public ConsumeRightAnswer(RightAnswerEconomyService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");

        this.service = service;
    }

    public final Completable execute() {
        // Every error, including network ones, is replaced by NotEnoughRightAnswer, so callers
        // cannot tell the causes apart.
        return service.consume(ConsumeAmount).onErrorResumeNext(ConsumeRightAnswerErrorMapper.INSTANCE);
    }

    public static final class Companion {

        private Companion() {
        }

    }

}
