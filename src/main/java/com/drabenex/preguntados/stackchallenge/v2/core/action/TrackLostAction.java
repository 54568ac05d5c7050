/*
 * Completion action for DismissAndDelay. It passes the captured challenge id to the
 * StackChallengeTracker held by DismissStackChallenge.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.tracker.StackChallengeTracker;

import io.reactivex.functions.Action;

final class TrackLostAction implements Action {
    final DismissAndDelay dismissAndDelay;
    /**
     * The same boxed id that apply received, handed to trackLost unchanged.
     */
    final Long challengeId;

    @Override
    public final void run() {
        StackChallengeTracker tracker = this.dismissAndDelay.dismissStackChallenge.stackChallengeTracker;
        Long id = this.challengeId;
        tracker.trackLost(id);
    }

    TrackLostAction(DismissAndDelay dismissAndDelay, Long challengeId) {
        this.dismissAndDelay = dismissAndDelay;
        this.challengeId = challengeId;
    }
}
