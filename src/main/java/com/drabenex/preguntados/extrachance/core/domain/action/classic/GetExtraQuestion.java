/*
 * Fetches the next extra-chance question for classic mode by delegating to the service's getNext.
 */
package com.drabenex.preguntados.extrachance.core.domain.action.classic;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceClassicService;

import kotlin.jvm.internal.Intrinsics;

public final class GetExtraQuestion {
    private final ExtraChanceClassicService service;

    public GetExtraQuestion(ExtraChanceClassicService extraChanceClassicService) {
        Intrinsics.checkParameterIsNotNull(extraChanceClassicService, "service");
        this.service = extraChanceClassicService;
    }

    /**
     * A Maybe can complete without an item, so callers must handle having no next question as well
     * as an error.
     */
    public final io.reactivex.Maybe<QuestionDTO> invoke() {
        return this.service.getNext();
    }
}
