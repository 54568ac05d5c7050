/*
 * Action that saves a question together with its extra-chance info through the service and returns
 * the service's Completable, which signals completion or an error.
 */
package com.drabenex.preguntados.classic.single.domain.action;

import io.reactivex.rxjava3.core.Completable;

import com.drabenex.preguntados.classic.single.domain.service.ExtraChanceService;
import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;

public final class SaveExtraChance
{
    private final ExtraChanceService extraChanceService;

    public SaveExtraChance(final ExtraChanceService service)
    {
        this.extraChanceService = service;
    }

    /**
     * Both arguments are forwarded in the same order with no validation, so any checking is up to
     * the service.
     */
    public final Completable invoke(final QuestionDTO question, final ExtraChanceDTO info)
    {
        return this.extraChanceService.saveExtraChance(question, info);
    }

}
