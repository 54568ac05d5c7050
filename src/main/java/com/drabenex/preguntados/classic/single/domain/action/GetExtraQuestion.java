package com.drabenex.preguntados.classic.single.domain.action;

import c.b.k_2;

import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;

/**
 * Action that asks the extra chance service for the next question and returns its result
 * unchanged.
 */
public final class GetExtraQuestion
{
    private final ExtraChanceService extraChanceService;

    public GetExtraQuestion(final ExtraChanceService service)
    {
        this.extraChanceService = service;
    }

    public final k_2<QuestionDTO> invoke()
    {
        return this.extraChanceService.getNext();
    }

}
