/*
 * Sends a user's answer for the given game id; the Completable signals success or failure.
 */
package com.drabenex.preguntados.trivialive.v3.core.service;

import com.drabenex.preguntados.trivialive.v3.core.domain.answer.UserAnswer;

import io.reactivex.Completable;

public interface AnswerService {
    Completable send(long gameId, UserAnswer userAnswer);
}
