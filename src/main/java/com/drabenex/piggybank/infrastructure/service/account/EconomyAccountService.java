/*
 * Credits a list of rewards by passing each one to the first RewardUpdater whose canUpdate accepts
 * its type. creditReward defers the loop until subscription and completes once every reward has
 * been applied.
 */
package com.drabenex.piggybank.infrastructure.service.account;

import com.drabenex.piggybank.core.domain.Reward;
import com.drabenex.piggybank.core.service.AccountService;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import io.reactivex.Completable;

import kotlin.Unit;

public final class EconomyAccountService implements AccountService {

    private final List<RewardUpdater> updaters;

    public EconomyAccountService(List<? extends RewardUpdater> updaters) {
        // The unchecked cast holds here because the list is only iterated and never added to.
        this.updaters = (List<RewardUpdater>) updaters;

    }

    @Override
    public Completable creditReward(final List<Reward> rewards) {
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            public final void applyRewards() {
                for (Reward it : rewards) {
                    // Rewards are applied in order; if one throws, earlier rewards stay credited,
                    // later ones are skipped, and the Completable errors.
                    applyReward(it);
                }
            }

            @Override
            public Object call() {
                applyRewards();
                return Unit.INSTANCE;
            }
        });
        return completable;
    }

    private final void applyReward(Reward reward) {
        // List order decides overlaps: if two updaters accept the same type, only the first one
        // runs.
        for (RewardUpdater updater : updaters) {
            if (updater.canUpdate(reward.getType())) {
                updater.update(reward);
                return;
            }
        }
        // A reward type that no updater accepts ends up here and fails the Completable.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
