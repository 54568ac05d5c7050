/*
 * Clears the question subjects repository that FetchSubjects fills and GetQuestionSubjects reads,
 * and returns the repository's Completable unchanged for the caller to subscribe to.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.repository.QuestionSubjectsRepository;

import io.reactivex.Completable;

public final class ClearSubjects {

    private final QuestionSubjectsRepository subjectsRepository;

    public ClearSubjects(QuestionSubjectsRepository subjectsRepository) {
        this.subjectsRepository = subjectsRepository;
    }

    public final Completable invoke() {
        return subjectsRepository.clear();
    }
}
