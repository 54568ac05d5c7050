/*
 * Error handler for Completable.onErrorResumeNext that drops the original throwable and resumes
 * with a NotEnoughRightAnswer error.
 */
package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
final class ConsumeRightAnswerErrorMapper<T, R> implements Function<Throwable, CompletableSource> {

    public static final ConsumeRightAnswerErrorMapper INSTANCE = new ConsumeRightAnswerErrorMapper();

    @Override
    public final Completable apply(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Passing the Callable makes Completable.error build a new exception for each subscriber
        // instead of sharing one instance.
        return Completable.error(NotEnoughRightAnswerFactory.INSTANCE);
    }
}
