/*
 * Credits piggy-bank rewards by giving each one to the first updater in list order whose canUpdate
 * accepts its type. creditReward only builds a Completable; the rewards are applied when that
 * Completable is subscribed, through RewardsSubscriber calling applyReward.
 */
package com.drabenex.preguntados.piggybank.core.service;

import io.reactivex.Completable;

import com.drabenex.piggybank.v1.core.domain.Reward;
import com.drabenex.piggybank.v1.core.service.AccountService;
import com.drabenex.piggybank.v1.infrastructure.service.account.RewardUpdater;

import java.util.List;
import java.util.NoSuchElementException;

public final class PiggyBankAccountService implements AccountService {

    private final List<RewardUpdater> updaters;

    public PiggyBankAccountService(List<? extends RewardUpdater> updaters) {
        this.updaters = (List<RewardUpdater>) updaters;
    }

    @Override
    public Completable creditReward(List<Reward> rewards) {
        return Completable.create(new RewardsSubscriber(this, rewards));
    }

    final void applyReward(Reward reward) {
        for (RewardUpdater updater : updaters) {
            if (updater.canUpdate(reward.getType())) {
                updater.update(reward);
                return;
            }
        }
        // A reward that no updater accepts throws here. Rewards earlier in the list have already
        // been applied, later ones are not, and Completable.create reports the exception as an
        // error.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
