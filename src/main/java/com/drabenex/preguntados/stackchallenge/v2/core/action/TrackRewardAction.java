/*
 * Completion action that CollectStep attaches with doOnComplete. It runs only after collection and
 * the reward grant have finished.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import io.reactivex.functions.Action;

/**
 * Tracks the challenge's reward through CollectReward.trackCollected. Statuses other than the two
 * pending ones track nothing.
 */
final class TrackRewardAction implements Action {
    final CollectStep collectStep;
    /**
     * The same instance that GrantRewardCallable received, so tracking refers to the challenge
     * just rewarded.
     */
    final StackChallenge stackChallenge;

    @Override
    public final void run() {
        // The CollectReward is reached through the owning step.
        CollectReward collectReward = this.collectStep.collectReward;
        StackChallenge challenge = this.stackChallenge;
        collectReward.trackCollected(challenge);
    }

    TrackRewardAction(CollectStep collectStep, StackChallenge stackChallenge) {
        this.collectStep = collectStep;
        this.stackChallenge = stackChallenge;
    }
}
