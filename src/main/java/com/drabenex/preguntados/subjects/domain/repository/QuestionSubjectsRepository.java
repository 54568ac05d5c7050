/*
 * Reactive store for a QuestionSubject: put saves one, get yields one or completes empty, and
 * clear discards.
 */
package com.drabenex.preguntados.subjects.domain.repository;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface QuestionSubjectsRepository {
    Completable clear();

    Maybe<QuestionSubject> get();

    Completable put(QuestionSubject questionSubject);
}
