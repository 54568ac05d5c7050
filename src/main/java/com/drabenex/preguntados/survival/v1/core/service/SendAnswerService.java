/*
 * Sends a chosen answer, or a right answer by id, each as a Completable.
 */
package com.drabenex.preguntados.survival.v1.core.service;

import com.drabenex.preguntados.survival.v1.core.domain.Game;

import io.reactivex.Completable;

public interface SendAnswerService {
    Completable send(Game.QuestionAnswer answer);

    Completable sendRightAnswer(long answerId);
}
