/*
 * Source of the current stack challenge: find may emit nothing, and clear resets whatever an
 * implementation keeps.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.repository;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import io.reactivex.Maybe;

public interface StackChallengeRepository {

    void clear();

    Maybe<StackChallenge> find();
}
