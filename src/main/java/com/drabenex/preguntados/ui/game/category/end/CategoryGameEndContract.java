/*
 * Declares the two sides of the end-of-game screen for a category game. The View is told what to
 * show: the player, the opponent, scores, the result, the coin reward, sharing and profiles. The
 * Presenter receives lifecycle signals and user actions from that View.
 */
package com.drabenex.preguntados.ui.game.category.end;

import com.drabenex.preguntados.avatar.domain.AppUser;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameOpponentDto;

public interface CategoryGameEndContract {

    interface View {

        void displayUser(AppUser appUser, int level);

        void showCoinReward(int reward);

        void showGameLost();

        void showGameOver();

        void showGameWon();

        void showKnownOpponent(GameDTO gameDto);

        void showMatchScores(GameDTO gameDTO);

        void showProfile(long userId);

        void showRandomOpponent(GameOpponentDto opponent);

        void showRematchOpponent();

        void showScores(int playerScore, int enemyScore);

        void showShare(GameDTO gameDTO);

        void showTieDuel();
    }

    /**
     * The fragment calls onCreated from its onCreate, before any view exists, and calls
     * onViewAvailable only after its views are bound. Every other method is called from a click
     * handler.
     */
    interface Presenter {

        void onAcceptGame();

        void onCreated();

        void onOpponentProfile();

        void onPlayerProfile();

        void onScorePressed();

        void onShareGame();

        void onViewAvailable();

        boolean shouldShowRater();
    }
}
