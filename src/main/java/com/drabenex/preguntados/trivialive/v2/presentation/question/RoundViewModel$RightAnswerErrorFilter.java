/*
 * Shared predicate in observeGameErrors that lets a game error code through only when
 * NonFatalErrors.RightAnswerError contains it; every other code is dropped and never reaches
 * GameErrorListener.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import com.drabenex.preguntados.trivialive.v3.core.domain.NonFatalErrors;

import io.reactivex.functions.Predicate;

final class RoundViewModel$RightAnswerErrorFilter<T> implements Predicate {

    public static final RoundViewModel$RightAnswerErrorFilter INSTANCE = new RoundViewModel$RightAnswerErrorFilter<>();

    @Override
    public boolean test(Object o) {
        return isRightAnswerError((Long) o);
    }

    public final boolean isRightAnswerError(Long it) {
        return NonFatalErrors.RightAnswerError.contains(it.longValue());
    }
}
