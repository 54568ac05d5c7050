/*
 * Submits a list of Answer objects; the resulting Game arrives through an RxJava Single.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.service;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import java.util.List;

import io.reactivex.Single;
public interface SendAnswersService {

    Single<Game> send(List<Answer> answers);
}
