/*
 * Broadcasts the second-chance dialog's three outcomes to registered
 * TournamentSecondChanceDialog$Events observers. Android's Observable throws when asked to
 * register null or an already-registered observer, and when asked to unregister null or an unknown
 * one. The overrides check first, so those cases are silently ignored. Each notify method calls
 * the matching callback on every registered observer, in registration order.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic.view;

import android.database.Observable;

import com.annimon.stream.Stream;

public class TournamentSecondChanceDialogNotifier extends Observable<TournamentSecondChanceDialog$Events> {

    @Override
    public void registerObserver(TournamentSecondChanceDialog$Events observer) {
        if (observer != null && !mObservers.contains(observer))
            super.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(TournamentSecondChanceDialog$Events observer) {
        if (observer != null && mObservers.contains(observer))
            super.unregisterObserver(observer);
    }

    public void notifyWatchTapped() {
        Stream.of(mObservers)
                .forEach(TournamentSecondChanceDialog$Events::onWatchVideoRewardTapped);
    }

    public void notifyBuyTapped() {
        Stream.of(mObservers)
                .forEach(TournamentSecondChanceDialog$Events::onBuySecondChance);
    }

    public void notifyCloseTapped() {
        Stream.of(mObservers)
                .forEach(TournamentSecondChanceDialog$Events::onCloseSecondChance);
    }

}
