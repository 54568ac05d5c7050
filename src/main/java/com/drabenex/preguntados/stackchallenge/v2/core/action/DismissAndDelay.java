/*
 * Dismisses a challenge by id through the service, holds the completion for one second, then
 * reports the challenge as lost to the tracker.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

final class DismissAndDelay<T, R> implements Function<Long, CompletableSource> {
    final DismissStackChallenge dismissStackChallenge;

    @Override
    public final Completable apply(Long challengeId) {
        // The delay moves the completion signal back one second, so trackLost runs a second after
        // the dismissal finishes. It does not run at all if the dismissal errors.
        return this.dismissStackChallenge.stackChallengeService.dismiss(challengeId).delay(1, TimeUnit.SECONDS).doOnComplete(new TrackLostAction(this, challengeId));
    }

    DismissAndDelay(DismissStackChallenge dismissStackChallenge) {
        this.dismissStackChallenge = dismissStackChallenge;
    }
}
