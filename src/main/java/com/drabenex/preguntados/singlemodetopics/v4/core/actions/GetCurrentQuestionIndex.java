/*
 * Reads the current question index straight from the question repository.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GetCurrentQuestionIndex {

    private final QuestionRepository questionRepository;

    public GetCurrentQuestionIndex(QuestionRepository questionRepository) {
        Intrinsics.checkParameterIsNotNull(questionRepository, "questionRepository");
        this.questionRepository = questionRepository;
    }

    /**
     * Nothing is cached, so each call asks the repository again.
     */
    public final Integer invoke() {
        return this.questionRepository.findCurrentQuestionIndex();
    }
}
