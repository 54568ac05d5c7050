/*
 * Operations the versus presenter drives on its screen: showing both players and the level,
 * running the search animation, preloading a reward video, reporting errors and starting the
 * battle. isActive gates UI updates.
 */
package com.drabenex.preguntados.battlegrounds.tournament.versus;

import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;

public interface BattleVersusContract$View {

    void startBattle();

    void onUnknownError();

    void showUserInfo(PlayerViewModel playerViewModel);

    void showCreatingBattleAnimation();

    void startLoadingOpponentImage(PlayerViewModel opponentAvatarUrl);

    void showOpponentInfo(PlayerViewModel playerViewModel);

    boolean isActive();

    void showLevel(int actualLevel);

    void hideLevel();

    void preloadVideoReward();
}
