/*
 * Use case that turns the service's RightAnswer balance stream into a stream of its bare quantity
 * as a Long.
 */
package com.drabenex.preguntados.rightanswer.minishop.core.actions;

import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public class GetRightAnswerBalance {

    private final RightAnswerEconomyService service;

    public GetRightAnswerBalance(RightAnswerEconomyService service) {
        // A null service throws immediately, not on first execute.
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.service = service;
    }

    public Single<Long> execute() {
        // Nothing is fetched until the returned Single is subscribed; the shared QuantityMapper
        // then unwraps the RightAnswer.
        Single<Long> single = this.service.get().map(QuantityMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "service.get().map { it.quantity }");
        return single;
    }
}
