/*
 * Operations the battle versus presenter drives: price and reward display, user and opponent info,
 * searching sound and animations, and the start and back buttons. It also covers errors and
 * finally starting the battle. isActive lets the presenter skip updates for a view that is gone.
 */
package com.drabenex.preguntados.battlegrounds.battle.versus;

import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;

public interface BattleVersusContract$View {
    void showNormalMode();

    void disableBackButton();

    void playSearchingOpponentSound();

    void startSearchingOpponentAnimation();

    void stopSearchingOpponentAnimation();

    void showUserInfo(PlayerViewModel playerViewModel);

    void showOpponentInfo(PlayerViewModel playerViewModel);

    void showFreePrice();

    void showPrice(int price);

    void showReward(int winReward);

    void hideReward();

    void onUnknownError();

    boolean isActive();

    void stopCoinAnimation();

    void hideStartBattleButton();

    void showAbandonedBattleIfViewIsClosed();

    void startBattle();
}
