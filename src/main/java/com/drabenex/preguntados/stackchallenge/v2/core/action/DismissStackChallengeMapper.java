package com.drabenex.preguntados.stackchallenge.v2.core.action;

import e.b.b_2;
import e.b.f_2;
import e.b.j0.n;

import java.util.concurrent.TimeUnit;

final class DismissStackChallengeMapper<T, R> implements n<Long, f_2> {

    final DismissStackChallenge dismissStackChallenge;

    public final b_2 apply(Long l) {
        // The dismissed id is the same Long handed to DismissTrackLostAction, so the lost event
        // names the challenge that was dismissed.
        return this.dismissStackChallenge.stackChallengeService.dismiss(l).a(1L, TimeUnit.SECONDS)
                .b(new DismissTrackLostAction(this, l));
    }

    DismissStackChallengeMapper(DismissStackChallenge dismissStackChallenge) {
        this.dismissStackChallenge = dismissStackChallenge;
    }
}
