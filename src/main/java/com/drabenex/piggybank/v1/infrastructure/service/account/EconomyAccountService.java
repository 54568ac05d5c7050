package com.drabenex.piggybank.v1.infrastructure.service.account;

import com.drabenex.piggybank.v1.core.domain.Reward;
import com.drabenex.piggybank.v1.core.service.AccountService;

import f.b.b_2;

import g.g0.d.m;
import g.y;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

public final class EconomyAccountService implements AccountService {
    private final List<RewardUpdater> updaters;

    public EconomyAccountService(List<? extends RewardUpdater> updaters) {
        m.b(updaters, "updaters");
        // The list is kept as given, not copied. Its order decides which updater handles a type.
        this.updaters = (List<RewardUpdater>) updaters;
    }

    @Override
    public b_2 creditReward(final List<Reward> rewards) {
        m.b(rewards, "rewards");
        b_2 completable =
                b_2.c(
                        new Callable<Object>() {

                            @Override
                            public Object call() {
                                updateRewards();
                                return y.a;
                            }

                            public final void updateRewards() {
                                // Rewards are credited in list order. If one fails, earlier ones
                                // stay credited and later ones are skipped. An empty list credits
                                // nothing.
                                for (Reward reward : rewards) {
                                    updateReward(reward);
                                }
                            }
                        });
        m.a(completable, "Completable.fromCallable\u2026 { update(it) }\n        }");
        return completable;
    }

    /**
     * The first updater whose canUpdate matches wins. A type that no updater claims throws
     * NoSuchElementException.
     */
    private final void updateReward(Reward reward) {
        for (RewardUpdater it : updaters) {
            if (it.canUpdate(reward.getType())) {
                it.update(reward);
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
