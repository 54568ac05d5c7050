/*
 * Contract that submits a list of answers and asynchronously returns the resulting Game as an
 * RxJava Single.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.services;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import java.util.List;

import io.reactivex.Single;

public interface SendAnswersService {

    Single<Game> send(List<Answer> answer);
}
