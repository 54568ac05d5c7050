/*
 * Holds one challenge and its owning CollectStep, and runs CollectReward.collectReward when
 * called. It returns Kotlin Unit, a value that Completable.fromCallable discards.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Wraps collectReward so it can be handed to Completable.fromCallable.
 */
final class GrantRewardCallable<V> implements Callable<Object> {
    /**
     * The CollectReward is reached through this step instead of being stored directly.
     */
    final CollectStep collectStep;
    final StackChallenge stackChallenge;

    @Override
    public final Object call() {
        // Runs on each subscription, because fromCallable calls this once per subscriber.
        grant();
        return Unit.INSTANCE;
    }

    /**
     * Passes the captured challenge to the CollectReward that this step belongs to.
     */
    public final void grant() {
        CollectReward collectReward = this.collectStep.collectReward;
        StackChallenge challenge = this.stackChallenge;
        collectReward.collectReward(challenge);
    }

    GrantRewardCallable(CollectStep collectStep, StackChallenge stackChallenge) {
        this.collectStep = collectStep;
        this.stackChallenge = stackChallenge;
    }
}
