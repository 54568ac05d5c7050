/*
 * An RxJava Function that turns a StackChallenge into its id. The shared INSTANCE keeps no state,
 * so it can be reused across streams.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import io.reactivex.functions.Function;

// Maps a stack challenge to its id.
final class ChallengeIdMapper<T, R> implements Function<T, R> {
    public static final ChallengeIdMapper INSTANCE = new ChallengeIdMapper();

    ChallengeIdMapper() {
    }

    /**
     * Gives the id as a primitive long, which apply boxes.
     */
    public final long idOf(StackChallenge stackChallenge) {
        return stackChallenge.getId();
    }

    @Override
    public Object apply(Object stackChallenge) {
        // The cast fails with ClassCastException if the element is not a StackChallenge.
        return idOf((StackChallenge) stackChallenge);
    }
}
