/*
 * Keeps a list of BonusRewardListener observers and broadcasts reward results to them.
 * Registration and removal ignore null, repeated or unknown listeners and return quietly, where
 * the android.database.Observable base would throw IllegalArgumentException. notifyRewardCollected
 * passes the GameBonus to each listener through dispatchBonusReclaimed, and notifyUnknownError
 * calls onRewardViewError on each.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.reward.notifier;

import android.database.Observable;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;

public class BonusRewardNotifier extends Observable<BonusRewardListener> {

    @Override
    public void registerObserver(BonusRewardListener bonusPremiumRewardListener) {

        if (bonusPremiumRewardListener == null) {
            return;
        }

        if (mObservers.contains(bonusPremiumRewardListener)) {
            return;
        }

        super.registerObserver(bonusPremiumRewardListener);
    }

    @Override
    public void unregisterObserver(BonusRewardListener bonusPremiumRewardListener) {

        if (bonusPremiumRewardListener == null) {
            return;
        }

        if (!mObservers.contains(bonusPremiumRewardListener)) {
            return;
        }

        super.unregisterObserver(bonusPremiumRewardListener);
    }

    public static void dispatchBonusReclaimed(GameBonus gameBonus, BonusRewardListener listener) {
        listener.onBonusReclaimed(gameBonus);
    }

    public void notifyRewardCollected(GameBonus gameBonus) {

        if (mObservers == null) return;

        // Listeners are called in registration order, since mObservers is the base class's list.
        Stream.of(mObservers).forEach(l -> dispatchBonusReclaimed(gameBonus, l));
    }

    public void notifyUnknownError() {
        if (mObservers == null) return;

        Stream.of(mObservers).forEach(BonusRewardListener::onRewardViewError);
    }
}
