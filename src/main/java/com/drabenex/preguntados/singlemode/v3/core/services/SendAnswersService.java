/*
 * Submits a list of Answers and emits the Game returned for them as a single RxJava value.
 */
package com.drabenex.preguntados.singlemode.v3.core.services;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

import io.reactivex.Single;

import java.util.List;

public interface SendAnswersService {
    Single<Game> send(List<Answer> answers);

}
