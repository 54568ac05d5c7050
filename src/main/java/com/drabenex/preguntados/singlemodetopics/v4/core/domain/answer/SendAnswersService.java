/*
 * Submits a list of answers for a game id and emits the resulting Game asynchronously as a Single.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;

import java.util.List;

import io.reactivex.Single;

public interface SendAnswersService {

    Single<Game> send(List<Answer> answers, String gameId);
}
