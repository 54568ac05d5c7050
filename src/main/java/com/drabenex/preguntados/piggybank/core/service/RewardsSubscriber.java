/*
 * Subscription body for the Completable returned by creditReward. On every subscribe it applies
 * each reward in order through the service and then completes, so subscribing twice credits the
 * rewards twice.
 */
package com.drabenex.preguntados.piggybank.core.service;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import com.drabenex.piggybank.v1.core.domain.Reward;

import java.util.List;

final class RewardsSubscriber implements CompletableOnSubscribe {
    final PiggyBankAccountService service;
    final List<Reward> rewards;

    RewardsSubscriber(PiggyBankAccountService service, List<Reward> rewards) {
        this.service = service;
        this.rewards = rewards;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        for (Reward reward : rewards) {
            service.applyReward(reward);
        }
        // Reached only when every reward was applied without an exception.
        emitter.onComplete();
    }
}
