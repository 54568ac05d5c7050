/*
 * Stateless function that maps a StackChallenge to its id for the start flow.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import io.reactivex.functions.Function;

final class StartStackChallengeIdMapper<T, R> implements Function<T, R> {

    /**
     * Shared singleton, because no state is held between calls.
     */
    public static final StartStackChallengeIdMapper INSTANCE = new StartStackChallengeIdMapper();

    public final long getStackChallengeId(StackChallenge stackChallenge) {
        return stackChallenge.getId();
    }

    @Override
    public Object apply(Object stackChallenge) {
        // Boxes the long id into a Long for the following flatMapCompletable step.
        return getStackChallengeId((StackChallenge) stackChallenge);
    }

    StartStackChallengeIdMapper() {
    }
}
