/*
 * Sends bonus reward events to registered listeners, using the observer list kept by Android's
 * Observable. Each notify method walks the current list and calls the matching callback on every
 * listener in registration order. Registration ignores null and duplicate listeners, and
 * unregistration ignores null and unknown ones, where the base class would throw.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.notifier;

import android.database.Observable;

import com.annimon.stream.Stream;
import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;

public class BonusRewardNotifier extends Observable<BonusRewardListener> {


    public void notifyRewardCollected(final GameBonus gameBonus) {

        if (mObservers == null) return;
        Stream.of(mObservers).forEach(listener -> dispatchBonusReclaimed(gameBonus, listener));
    }

    private static void dispatchBonusReclaimed(GameBonus gameBonus, BonusRewardListener listener) {
        listener.onBonusReclaimed(gameBonus);
    }

    public void notifyRewardBoosted() {

        if (mObservers == null) return;
        // Same walk as notifyRewardCollected, but the boost callback takes no argument.
        Stream.of(mObservers).forEach(BonusRewardListener::onBoostRewardForVideo);
    }

    @Override
    public void registerObserver(BonusRewardListener listener) {
        if (listener != null && !mObservers.contains(listener)) {
            super.registerObserver(listener);
        }
    }

    @Override
    public void unregisterObserver(BonusRewardListener listener) {

        // Unregistering a listener twice does nothing the second time instead of throwing.
        if (listener != null && mObservers.contains(listener)) {
            super.unregisterObserver(listener);
        }
    }

}
