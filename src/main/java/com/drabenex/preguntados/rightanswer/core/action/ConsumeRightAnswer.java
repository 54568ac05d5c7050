/*
 * Spends one right answer through the economy service. Any failure of that call, whatever its
 * cause, is replaced by a NotEnoughRightAnswer error, so subscribers only ever see that exception.
 */
package com.drabenex.preguntados.rightanswer.core.action;

import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService;

import io.reactivex.Completable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConsumeRightAnswer {

    public static final Companion Companion = new Companion(null);
    private final RightAnswerEconomyService service;
    private static final long ConsumeAmount = 1;

    public ConsumeRightAnswer(RightAnswerEconomyService service) {
        this.service = service;
    }

    public final Completable execute() {
        Completable completable = this.service.consume(ConsumeAmount).onErrorResumeNext(NotEnoughRightAnswerMapper.INSTANCE);
        return completable;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {

        }
    }
}
