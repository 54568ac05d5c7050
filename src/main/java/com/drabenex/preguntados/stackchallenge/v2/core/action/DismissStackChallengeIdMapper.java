/*
 * Stateless function that maps a StackChallenge to its id, for the dismiss flow.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import io.reactivex.functions.Function;

final class DismissStackChallengeIdMapper<T, R> implements Function<T, R> {

    /**
     * One shared instance is enough because the mapper keeps no state.
     */
    public static final DismissStackChallengeIdMapper INSTANCE = new DismissStackChallengeIdMapper();

    public final long getStackChallengeId(StackChallenge stackChallenge) {
        return stackChallenge.getId();
    }

    @Override
    public Object apply(Object stackChallenge) {
        // The long id is boxed to a Long, which is what DismissStackChallengeMapper receives.
        return getStackChallengeId((StackChallenge) stackChallenge);
    }

    DismissStackChallengeIdMapper() {
    }
}
