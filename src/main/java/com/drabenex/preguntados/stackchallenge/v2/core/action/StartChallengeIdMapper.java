/*
 * An RxJava Function that maps a StackChallenge to its id as a boxed long. It matches
 * ChallengeIdMapper and shares one stateless INSTANCE.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import io.reactivex.functions.Function;

// Maps a stack challenge to its id.
final class StartChallengeIdMapper<T, R> implements Function<T, R> {
    public static final StartChallengeIdMapper INSTANCE = new StartChallengeIdMapper();

    StartChallengeIdMapper() {
    }

    /**
     * Gives the id as a primitive long, which apply boxes.
     */
    public final long idOf(StackChallenge stackChallenge) {
        return stackChallenge.getId();
    }

    @Override
    public Object apply(Object stackChallenge) {
        // A raw cast, so an element that is not a StackChallenge throws ClassCastException.
        return idOf((StackChallenge) stackChallenge);
    }
}
