/*
 * Credits a list of rewards by handing each one to a RewardUpdater. creditReward defers the work
 * into a Completable. On subscription each reward, in list order, goes to updateReward, which uses
 * the first updater whose canUpdate accepts the reward's type.
 */
package com.drabenex.piggybank.v1.infrastructure.service.account;

import com.drabenex.piggybank.v1.core.domain.Reward;
import com.drabenex.piggybank.v1.core.service.AccountService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

public final class EconomyAccountService implements AccountService {
    private final List<RewardUpdater> updaters;

    public EconomyAccountService(List<? extends RewardUpdater> updaters) {
        Intrinsics.checkParameterIsNotNull(updaters, "updaters");
        // Stores the caller's list itself, so its order decides which updater wins, and later
        // changes to the list are seen here.
        this.updaters = (List<RewardUpdater>) updaters;
    }

    @Override
    public Completable creditReward(final List<Reward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        // An empty rewards list completes without touching any updater. If one reward fails, the
        // rewards before it stay credited, the rest are skipped, and the error reaches the
        // subscriber.
        Completable completable =
                Completable.fromCallable(
                        new Callable<Object>() {

                            @Override
                            public Object call() {
                                updateRewards();
                                return Unit.INSTANCE;
                            }

                            public final void updateRewards() {
                                for (Reward reward : rewards) {
                                    updateReward(reward);
                                }
                            }
                        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026 { update(it) }\n        }");
        return completable;
    }

    private final void updateReward(Reward reward) {
        for (RewardUpdater it : updaters) {
            if (it.canUpdate(reward.getType())) {
                it.update(reward);
                return;
            }
        }
        // Reached when no updater accepts the type, for example when the updaters list is empty.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
