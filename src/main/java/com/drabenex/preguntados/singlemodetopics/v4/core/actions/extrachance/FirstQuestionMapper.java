/*
 * Maps a game to its first question, which picks the next question out of the game returned after
 * the answers are sent.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class FirstQuestionMapper implements Function<Game, Question> {
    public static final FirstQuestionMapper INSTANCE = new FirstQuestionMapper();

    @Override
    public final Question apply(Game game) {
        Intrinsics.checkParameterIsNotNull(game, "it");

        // On a game with no questions this throws NoSuchElementException, which fails the stream.
        return CollectionsKt.first(game.getQuestions());
    }
}
