/*
 * Credits a batch of rewards by routing each one to the first matching updater in the list it was
 * given. The work is deferred into a Completable, so nothing is applied until subscription, and
 * each new subscription applies every reward again.
 */
package com.drabenex.preguntados.gacha.core.service.account;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class GachaAccountService implements AccountService {

    private final List<RewardUpdater> updaters;

    public GachaAccountService(List<? extends RewardUpdater> updaters) {
        Intrinsics.checkParameterIsNotNull(updaters, "updaters");
        // The list is kept by reference, so the caller's order decides which updater wins when
        // several accept the same type.
        this.updaters = (List<RewardUpdater>) updaters;
    }

    @Override
    public Completable creditReward(final List<Reward> rewards) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                Iterator<Reward> iterator = rewards.iterator();
                while (iterator.hasNext()) {
                    applyReward(iterator.next());
                }
                // Completion is signalled only after every reward has been applied; an empty list
                // completes at once.
                it.onComplete();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create {\n   \u2026it.onComplete()\n        }");
        return completable;
    }

    // Hands the reward to the first updater that handles its type.
    private void applyReward(Reward reward) {
        Iterator<RewardUpdater> iterator = updaters.iterator();
        while (iterator.hasNext()) {
            RewardUpdater updater = iterator.next();
            if (updater.canUpdate(reward.getType())) {
                updater.update(reward);
                return;
            }
        }
        // Reached when no updater accepts the reward's type, for example with an empty updater
        // list; this ends the whole crediting with an error.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
