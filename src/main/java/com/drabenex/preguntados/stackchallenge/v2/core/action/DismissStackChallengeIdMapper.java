package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import e.b.j0.n;

final class DismissStackChallengeIdMapper<T, R> implements n<T, R> {

    public static final DismissStackChallengeIdMapper INSTANCE = new DismissStackChallengeIdMapper();

    public final long getStackChallengeId(StackChallenge stackChallenge) {
        return stackChallenge.getId();
    }

    @Override
    public Object apply(Object stackChallenge) {
        return getStackChallengeId((StackChallenge) stackChallenge);
    }

    DismissStackChallengeIdMapper() {
    }
}
