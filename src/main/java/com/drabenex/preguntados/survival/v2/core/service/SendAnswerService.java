/*
 * Sends the player's answer, or a right-answer use for a question id. Each call returns an RxJava
 * Completable that signals only completion or error.
 */
package com.drabenex.preguntados.survival.v2.core.service;

import com.drabenex.preguntados.survival.v2.core.domain.Game;

import io.reactivex.Completable;

public interface SendAnswerService {
    Completable send(Game.QuestionAnswer questionAnswer);

    Completable sendRightAnswer(long questionId);
}
