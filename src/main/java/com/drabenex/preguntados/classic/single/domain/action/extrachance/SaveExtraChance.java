/*
 * Use case that saves a question together with its extra-chance info through the service,
 * returning a Completable. It rebuilds an ExtraChanceQuestion from the DTO's id, category, text,
 * answers and correct answer, dropping the question type that QuestionMapper sets on the way in.
 */
package com.drabenex.preguntados.classic.single.domain.action.extrachance;

import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceClassicService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SaveExtraChance {
    private final ExtraChanceClassicService service;

    public SaveExtraChance(ExtraChanceClassicService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    public final Completable invoke(QuestionDTO question, ExtraChanceDTO info) {
        // Both arguments must be non-null; a null throws here, before the service is reached.
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(info, "info");
        ExtraChanceQuestion extraChanceQuestion = new ExtraChanceQuestion(question.getId(), question.getCategory(), question.getText(),
                question.getAnswers(), question.getCorrectAnswer());
        // The service's Completable is returned as is, so subscribing and error handling are left
        // to the caller.
        return this.service.saveExtraChance(extraChanceQuestion, info);
    }
}
