package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.tracker.StackChallengeTracker;

import e.b.j0.a_2;

final class DismissTrackLostAction implements a_2 {

    final DismissStackChallengeMapper mapper;
    final Long stackChallengeId;

    public final void run() {
        StackChallengeTracker stackChallengeTracker = this.mapper.dismissStackChallenge.stackChallengeTracker;
        Long l = this.stackChallengeId;
        // Unboxing throws NullPointerException on a null id. Ids from
        // DismissStackChallengeIdMapper come from a primitive long, so they are never null.
        stackChallengeTracker.trackLost(l.longValue());
    }

    DismissTrackLostAction(DismissStackChallengeMapper dismissStackChallengeMapper, Long l) {
        this.mapper = dismissStackChallengeMapper;
        this.stackChallengeId = l;
    }
}
