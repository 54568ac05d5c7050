/*
 * Submits a list of answers for a game id and emits the resulting Game as an RxJava Single.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;

import io.reactivex.Single;

import java.util.List;

public interface SendAnswersService {
    Single<Game> send(List<Answer> listOfAnswers, String gameId);
}
