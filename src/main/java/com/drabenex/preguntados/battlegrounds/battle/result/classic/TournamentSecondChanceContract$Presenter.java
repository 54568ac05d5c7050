/*
 * Callbacks from the tournament second-chance screen: creation, watch, buy and close taps.
 */
package com.drabenex.preguntados.battlegrounds.battle.result.classic;

public interface TournamentSecondChanceContract$Presenter {
        void onViewCreated();
        void onWatchTapped();
        void onBuyTapped();
        void onCloseTapped();
    }
