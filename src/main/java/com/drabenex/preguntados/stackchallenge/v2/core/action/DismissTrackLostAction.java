/*
 * Completion callback that reports a dismissed challenge's id as lost to the tracker reached
 * through the mapper's DismissStackChallenge.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.tracker.StackChallengeTracker;

import io.reactivex.functions.Action;

final class DismissTrackLostAction implements Action {

    final DismissStackChallengeMapper mapper;
    final Long stackChallengeId;

    public final void run() {
        StackChallengeTracker stackChallengeTracker = this.mapper.dismissStackChallenge.stackChallengeTracker;
        Long l = this.stackChallengeId;
        // The id comes from a boxed primitive, so unboxing it here cannot meet a null.
        stackChallengeTracker.trackLost(l.longValue());
    }

    DismissTrackLostAction(DismissStackChallengeMapper dismissStackChallengeMapper, Long stackChallengeId) {
        this.mapper = dismissStackChallengeMapper;
        this.stackChallengeId = stackChallengeId;
    }
}
