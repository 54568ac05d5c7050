/*
 * Passes a question and an iteration price to the extra-chance service's save call and returns the
 * Completable it produces. Both arguments are checked for null first and throw at once if either
 * is null.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.ExtraChanceTopicsService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationPrice;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SaveNextQuestion {
    private final ExtraChanceTopicsService service;

    public SaveNextQuestion(ExtraChanceTopicsService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");

        this.service = service;
    }

    public final Completable invoke(Question question, IterationPrice iterationPrice) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        Intrinsics.checkParameterIsNotNull(iterationPrice, "iterationPrice");

        // Whether the save runs now or on subscription depends on the Completable that the service
        // returns.
        return this.service.saveExtraChance(question, iterationPrice);
    }
}
