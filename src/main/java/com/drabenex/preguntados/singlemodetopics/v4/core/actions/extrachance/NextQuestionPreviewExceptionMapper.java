package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.NextQuestionPreviewException;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import k.a.Single;
import k.a.SingleSource;
import k.a.l0.Function;

import m.f0.d.Intrinsics;

/**
 * Stateless singleton. It drops the original throwable and replaces it with a fresh
 * NextQuestionPreviewException.
 */
final class NextQuestionPreviewExceptionMapper<T, R> implements Function<Throwable, SingleSource<? extends Question>> {
    public static final NextQuestionPreviewExceptionMapper INSTANCE = new NextQuestionPreviewExceptionMapper();

    @Override
    public final Single<Question> apply(Throwable it) {
        Intrinsics.c(it, "it");

        // The cause is not attached, so the original error is lost downstream.
        return Single.error(new NextQuestionPreviewException());
    }
}
