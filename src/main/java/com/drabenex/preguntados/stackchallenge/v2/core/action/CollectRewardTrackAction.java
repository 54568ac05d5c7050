/*
 * doOnComplete callback that records the collected challenge through CollectReward.trackCollected
 * once collecting and granting have completed.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import io.reactivex.functions.Action;

final class CollectRewardTrackAction implements Action {

    final CollectRewardMapper mapper;
    final StackChallenge stackChallenge;

    /**
     * Passes the same challenge snapshot that was collected, so the tracked status is the one from
     * before the server call.
     */
    public final void run() {
        CollectReward collectReward = this.mapper.collectReward;
        StackChallenge stackChallenge = this.stackChallenge;
        collectReward.trackCollected(stackChallenge);
    }

    CollectRewardTrackAction(CollectRewardMapper collectRewardMapper, StackChallenge stackChallenge) {
        this.mapper = collectRewardMapper;
        this.stackChallenge = stackChallenge;
    }
}
