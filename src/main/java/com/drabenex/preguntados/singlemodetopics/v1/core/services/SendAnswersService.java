/*
 * Sends a list of answers and emits the Game it yields through an RxJava Single.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.services;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import io.reactivex.Single;

import java.util.List;

public interface SendAnswersService {

    Single<Game> send(List<Answer> answers);
}
