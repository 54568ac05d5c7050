/*
 * Clears the stored question subjects when the returned Completable is subscribed to; nothing is
 * cleared by calling invoke alone.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.repository.QuestionSubjectsRepository;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class EmptySubjectList {

    private final QuestionSubjectsRepository subjectsRepository;

    public EmptySubjectList(QuestionSubjectsRepository subjectsRepository) {
        Intrinsics.checkParameterIsNotNull(subjectsRepository, "subjectsRepository");
        this.subjectsRepository = subjectsRepository;
    }

    /**
     * Completable.fromCallable runs the clear again on each subscription, and an exception thrown
     * by the repository's clear reaches the subscriber as onError instead of being thrown here.
     */
    public final Completable invoke() {
        return Completable.fromCallable(new Callable<Unit>() {

            @Override
            public Unit call() {
                clearRepository();
                return Unit.INSTANCE;
            }

            private final void clearRepository() {
                subjectsRepository.clear();
            }
        });
    }
}
