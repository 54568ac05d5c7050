/*
 * Callable used with Completable.fromCallable so that granting the reward runs only when the
 * stream gets to it, after the server collect has finished.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import kotlin.Unit;

import java.util.concurrent.Callable;

final class CollectRewardCall<V> implements Callable<Object> {

    final CollectRewardMapper mapper;
    final StackChallenge stackChallenge;

    /**
     * fromCallable needs a return value; Unit is returned and then dropped by the Completable.
     */
    public final Object call() {
        collectStackChallenge();
        return Unit.INSTANCE;
    }

    public final void collectStackChallenge() {
        CollectReward collectReward = this.mapper.collectReward;
        StackChallenge stackChallenge = this.stackChallenge;
        collectReward.collectReward(stackChallenge);
    }

    CollectRewardCall(CollectRewardMapper collectRewardMapper, StackChallenge stackChallenge) {
        this.mapper = collectRewardMapper;
        this.stackChallenge = stackChallenge;
    }
}
