/*
 * Turns one stored StackChallenge into the Completable that collects it, using the CollectReward
 * it was built with for the service, the grant and the tracking.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class CollectRewardMapper<T, R> implements Function<StackChallenge, CompletableSource> {

    final CollectReward collectReward;

    // collects on the server, then grants the reward locally and tracks the win
    public final Completable apply(StackChallenge stackChallenge) {
        // andThen makes the local grant wait for the server collect to complete. If the server
        // call fails, both the grant and the tracking are skipped. Tracking runs only after the
        // grant completes.
        return this.collectReward.stackChallengeService.collect(stackChallenge.getId())
                .andThen(Completable.fromCallable(new CollectRewardCall<Object>(this, stackChallenge)))
                .doOnComplete(new CollectRewardTrackAction(this, stackChallenge));
    }

    CollectRewardMapper(CollectReward collectReward) {
        this.collectReward = collectReward;
    }
}
