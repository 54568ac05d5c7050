/*
 * Keeps a list of BonusRewardListener objects and broadcasts reward-collected and reward-error
 * events to each of them in registration order.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.reward.notifier;

import android.database.Observable;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

public class BonusRewardNotifier extends Observable<BonusRewardListener> {

    /**
     * Null and already registered listeners are skipped, so the base Observable never throws for
     * them.
     */
    @Override
    public void registerObserver(BonusRewardListener observer) {
        if (observer != null && !mObservers.contains(observer)) {
            super.registerObserver(observer);
        }
    }

    /**
     * Only known listeners are removed, which avoids the base class's exception for an
     * unregistered one.
     */
    @Override
    public void unregisterObserver(BonusRewardListener observer) {
        if (observer != null)
            if (mObservers.contains(observer)) {
                super.unregisterObserver(observer);
            }
    }

    public static void dispatchBonusReclaimed(GameBonus gameBonus,
                                              BonusRewardListener listener) {
        listener.onBonusReclaimed(gameBonus);
    }

    /**
     * Calls onBonusReclaimed on every registered listener with the same bonus.
     */
    public void notifyRewardCollected(GameBonus gameBonus) {
        if (mObservers == null) {
            return;
        }
        Stream.of(mObservers)
                .forEach(listener -> dispatchBonusReclaimed(gameBonus, listener));
    }

    public void notifyUnknownError() {
        if (mObservers == null) {
            return;
        }
        Stream.of(mObservers).forEach(BonusRewardListener::onRewardViewError);
    }
}
