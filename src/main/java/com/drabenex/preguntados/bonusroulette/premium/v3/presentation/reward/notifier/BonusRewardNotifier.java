/*
 * Broadcasts bonus-reward outcomes to the registered BonusRewardListener instances: a collected
 * reward goes to each listener's onBonusClaimed, and an unknown failure goes to onRewardViewError.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.notifier;

import android.database.Observable;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;

public class BonusRewardNotifier extends Observable<BonusRewardListener> {

    public void notifyRewardCollected(GameBonus bonus) {
        if(mObservers == null) return;

        Stream.of(mObservers).forEach(listener -> notifyBonusClaimed(bonus, listener));
    }

    public void notifyUnknownError() {
        if(mObservers == null) return;

        Stream.of(mObservers).forEach(BonusRewardListener::onRewardViewError);
    }

    public static void notifyBonusClaimed(GameBonus bonus, BonusRewardListener listener) {
        listener.onBonusClaimed(bonus);
    }

    @Override
    public void registerObserver(BonusRewardListener observer) {
        // The base Observable throws on a null or already registered observer; these checks turn
        // both cases into silent no-ops.
        if(observer == null) return;
        if(mObservers.contains(observer)) return;

        super.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(BonusRewardListener observer) {
        if(observer == null) return;
        if(mObservers == null) return;
        // The base class throws when asked to remove an observer it does not hold, so an unknown
        // listener is simply ignored.
        if(!mObservers.contains(observer)) return;

        super.unregisterObserver(observer);
    }
}
