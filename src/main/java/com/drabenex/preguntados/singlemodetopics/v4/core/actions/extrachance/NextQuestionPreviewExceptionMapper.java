/*
 * Error-resume function that discards whatever failure reached it and puts a
 * NextQuestionPreviewException in its place. It holds no state, so it is shared as one instance.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.NextQuestionPreviewException;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class NextQuestionPreviewExceptionMapper<T, R> implements Function<Throwable, SingleSource<? extends Question>> {
    public static final NextQuestionPreviewExceptionMapper INSTANCE = new NextQuestionPreviewExceptionMapper();

    @Override
    public final Single<Question> apply(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        // The incoming throwable is not passed on, so callers only get the new exception.
        return Single.error(new NextQuestionPreviewException());
    }
}
