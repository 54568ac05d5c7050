package com.drabenex.preguntados.stackchallenge.v2.core.action;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;

import e.b.b_2;
import e.b.f_2;
import e.b.j0.n;

/**
 * Created for each execute call around its CollectReward. It reads the package-visible
 * stackChallengeService, so it must stay in CollectReward's package.
 */
final class CollectRewardMapper<T, R> implements n<StackChallenge, f_2> {

    final CollectReward collectReward;

    // collects on the server, then grants the reward locally and tracks the win
    public final b_2 apply(StackChallenge stackChallenge) {
        return this.collectReward.stackChallengeService.collect(stackChallenge.getId())
                .a(b_2.d(new CollectRewardCall<Object>(this, stackChallenge)))
                .b(new CollectRewardTrackAction(this, stackChallenge));
    }

    CollectRewardMapper(CollectReward collectReward) {
        this.collectReward = collectReward;
    }
}
