/*
 * Saves a question together with its extra-chance details through the classic service, returning
 * the service's Completable unchanged.
 */
package com.drabenex.preguntados.extrachance.core.domain.action.classic;

import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceClassicService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SaveExtraChance {
    private final ExtraChanceClassicService service;

    public SaveExtraChance(ExtraChanceClassicService extraChanceClassicService) {
        Intrinsics.checkParameterIsNotNull(extraChanceClassicService, "service");
        this.service = extraChanceClassicService;
    }

    /**
     * Both arguments are checked for null before the service sees them; the names in the checks,
     * question and info, are the ones a failure reports.
     */
    public final Completable invoke(QuestionDTO questionDTO, ExtraChanceDTO extraChanceDTO) {
        Intrinsics.checkParameterIsNotNull(questionDTO, "question");
        Intrinsics.checkParameterIsNotNull(extraChanceDTO, "info");
        return this.service.saveExtraChance(questionDTO, extraChanceDTO);
    }
}
