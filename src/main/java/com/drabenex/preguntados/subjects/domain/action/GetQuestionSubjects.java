/*
 * Reads the stored question subjects and turns any repository error into an empty result, so
 * callers get either a value or nothing, never an error from the read.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.repository.QuestionSubjectsRepository;

import io.reactivex.Maybe;

public final class GetQuestionSubjects {

    private final QuestionSubjectsRepository subjectsRepository;

    public GetQuestionSubjects(QuestionSubjectsRepository subjectsRepository) {
        this.subjectsRepository = subjectsRepository;
    }

    public final Maybe<QuestionSubject> invoke() {
        return subjectsRepository.get().onErrorComplete();
    }
}
