/*
 * Stateless mapper used with onErrorResumeNext. It replaces any failure in the preview chain with
 * a new NextQuestionPreviewException, so callers see one error type. The original throwable is not
 * passed to that exception.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.NextQuestionPreviewException;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class NextQuestionPreviewExceptionMapper<T, R> implements Function<Throwable, SingleSource<? extends Question>> {
    public static final NextQuestionPreviewExceptionMapper INSTANCE = new NextQuestionPreviewExceptionMapper();

    NextQuestionPreviewExceptionMapper() {
    }

    @Override
    public final Single<Question> apply(Throwable it) {
        return Single.error(new NextQuestionPreviewException());
    }
}
