/*
 * Contract for sending a Game.QuestionAnswer, with completion or failure reported through an
 * RxJava Completable.
 */
package com.drabenex.preguntados.teamrush.v1.core.service;

import com.drabenex.preguntados.teamrush.v1.core.domain.Game;

import io.reactivex.Completable;

public interface SendAnswerService {

    Completable send(Game.QuestionAnswer answer);

}
