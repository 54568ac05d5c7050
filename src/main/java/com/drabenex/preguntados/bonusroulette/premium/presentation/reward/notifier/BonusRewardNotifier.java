/*
 * Broadcasts reward outcomes to registered BonusRewardListener objects, using the observer list of
 * Android's Observable. Registration ignores null and duplicate listeners. Each notify method
 * walks the list in registration order and calls the same callback on every listener.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.reward.notifier;

import android.database.Observable;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

public class BonusRewardNotifier extends Observable<BonusRewardListener> {

    @Override
    public void registerObserver(BonusRewardListener listener) {
        // The base registerObserver throws for a null or already registered listener; checking
        // first turns those calls into no-ops.
        if (listener != null && !mObservers.contains(listener)) {
            super.registerObserver(listener);
        }
    }

    @Override
    public void unregisterObserver(BonusRewardListener listener) {
        // Likewise, a null or unknown listener is skipped instead of letting the base class throw.
        if (listener != null && mObservers != null && mObservers.contains(listener)) {
            super.unregisterObserver(listener);
        }
    }

    public static void dispatchBonusClaimed(GameBonus bonusClaimed, BonusRewardListener observer) {
        observer.onBonusClaimed(bonusClaimed);
    }

    /**
     * Each listener receives the same GameBonus instance.
     */
    public void notifyRewardCollected(GameBonus bonusClaimed) {
        if (mObservers != null) {
            Stream.of(mObservers)
                    .forEach((observer) -> dispatchBonusClaimed(bonusClaimed, observer));
        }
    }


    public void notifyUnknownError() {
        if (mObservers != null) {
            Stream.of(mObservers)
                    .forEach(BonusRewardListener::onRewardViewError);
        }
    }
}
