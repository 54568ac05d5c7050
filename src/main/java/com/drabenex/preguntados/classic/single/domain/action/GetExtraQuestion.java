/*
 * Action that returns the extra question from the extra-chance service unchanged, as a Maybe that
 * either emits one question or completes without one.
 */
package com.drabenex.preguntados.classic.single.domain.action;

import io.reactivex.rxjava3.core.Maybe;

import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;

public final class GetExtraQuestion
{
    /**
     * Supplied at construction, for example by ClassicGameFactory.
     */
    private final ExtraChanceService extraChanceService;

    public GetExtraQuestion(final ExtraChanceService service)
    {
        this.extraChanceService = service;
    }

    public final Maybe<QuestionDTO> invoke()
    {
        return this.extraChanceService.getExtraQuestion();
    }

}
