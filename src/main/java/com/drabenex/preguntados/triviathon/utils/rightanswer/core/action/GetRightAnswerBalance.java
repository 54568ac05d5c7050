/*
 * Reads the right answer balance from the service and maps the RightAnswer to its quantity as a
 * Long.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import com.drabenex.preguntados.triviathon.utils.rightanswer.core.RightAnswerEconomyService;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
/**
 * Use case to get a user's right answers balance
 */
public class GetRightAnswerBalance {

    private final RightAnswerEconomyService service;

    public GetRightAnswerBalance(RightAnswerEconomyService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");

        this.service = service;
    }

    public Single<Long> execute() {
        // Nothing runs until the returned Single is subscribed. Errors from get() pass through
        // unchanged, unlike in ConsumeRightAnswer.
        return service
                .get()
                .map(RightAnswerQuantityMapper.INSTANCE);
    }
}
