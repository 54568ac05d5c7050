/*
 * Use case that fetches the next extra-chance question from the service and converts it into a
 * QuestionDTO for classic single play.
 */
package com.drabenex.preguntados.classic.single.domain.action.extrachance;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.extrachance.core.service.ExtraChanceClassicService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetExtraQuestion {
    private final ExtraChanceClassicService service;

    public GetExtraQuestion(ExtraChanceClassicService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    public final Single<QuestionDTO> invoke() {
        // Each value from getNext is mapped by QuestionMapper; toSingle then makes an empty result
        // fail with NoSuchElementException instead of completing silently.
        Single question = this.service.getNext().map(QuestionMapper.INSTANCE).toSingle();
        Intrinsics.checkNotNullExpressionValue(question, "service.getNext().map { \u2026er.mapToQuestionDTO(it) }");
        return question;
    }
}
