/*
 * Maps a challenge id to the Completable that dismisses it on the service and then tracks the
 * loss.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

final class DismissStackChallengeMapper<T, R> implements Function<Long, CompletableSource> {

    final DismissStackChallenge dismissStackChallenge;

    public final Completable apply(Long stackChallengeId) {
        // delay holds back completion by one second after the server answers, so tracking happens
        // about a second later, and so does completion of execute.
        return this.dismissStackChallenge.stackChallengeService.dismiss(stackChallengeId).delay(1L, TimeUnit.SECONDS)
                .doOnComplete(new DismissTrackLostAction(this, stackChallengeId));
    }

    DismissStackChallengeMapper(DismissStackChallenge dismissStackChallenge) {
        this.dismissStackChallenge = dismissStackChallenge;
    }
}
