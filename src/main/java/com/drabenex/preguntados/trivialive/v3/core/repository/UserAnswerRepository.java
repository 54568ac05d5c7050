/*
 * Keeps a single user answer; find returns a Maybe, so it may complete empty.
 */
package com.drabenex.preguntados.trivialive.v3.core.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.answer.UserAnswer;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface UserAnswerRepository {
    Maybe<UserAnswer> find();

    Completable put(UserAnswer userAnswer);
}
