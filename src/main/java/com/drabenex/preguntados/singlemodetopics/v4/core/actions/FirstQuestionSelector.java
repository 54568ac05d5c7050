/*
 * Stateless mapper that picks the first question of a game. An empty question list makes first
 * throw, which becomes an error in the stream.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

final class FirstQuestionSelector<T, R> implements Function<Game, Question> {
    public static final FirstQuestionSelector INSTANCE = new FirstQuestionSelector();

    FirstQuestionSelector() {
    }

    @Override
    public final Question apply(Game it) {
        return CollectionsKt.first(it.getQuestions());
    }
}
