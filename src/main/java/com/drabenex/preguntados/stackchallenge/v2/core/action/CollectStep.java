/*
 * Collects one stack challenge through the service, then grants its reward, then tracks the
 * collection. The andThen and doOnComplete chain enforces that order.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class CollectStep<T, R> implements Function<StackChallenge, CompletableSource> {
    final CollectReward collectReward;

    @Override
    public final Completable apply(StackChallenge stackChallenge) {
        // The reward is granted only after collect completes, and tracking runs only if both steps
        // succeed. An error from collect skips the grant and the tracking.
        return this.collectReward.stackChallengeService.collect(stackChallenge.getId()).andThen(Completable.fromCallable(new GrantRewardCallable(this, stackChallenge))).doOnComplete(new TrackRewardAction(this, stackChallenge));
    }

    CollectStep(CollectReward collectReward) {
        this.collectReward = collectReward;
    }
}
