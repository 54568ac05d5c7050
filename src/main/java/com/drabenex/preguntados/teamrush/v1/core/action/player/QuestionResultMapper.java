/*
 * Pulls the last question result out of a game for ObserveQuestionResult, throwing
 * QuestionResultNotFound when the game has none.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.Game;
import com.drabenex.preguntados.teamrush.v1.core.domain.QuestionResult;
import com.drabenex.preguntados.teamrush.v1.core.exception.QuestionResultNotFound;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class QuestionResultMapper<T, R> implements Function<Game, QuestionResult> {
    public static final QuestionResultMapper INSTANCE = new QuestionResultMapper();

    /**
     * Throwing instead of returning null keeps a null value out of RxJava's map. The exception
     * ends the observing stream with an error.
     */
    public final QuestionResult apply(Game it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        QuestionResult questionResult = it.lastQuestionResult();
        if (questionResult == null) {
            throw new QuestionResultNotFound();
        }
        return questionResult;
    }
}
