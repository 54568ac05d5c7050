/*
 * Defines the two roles for the single-mode main screen. The presenter receives game start and
 * finish events, and the view handles navigation and shows the mini-shops.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.main;

import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

public interface SingleModeMainContract {

    interface Presenter {

        void onNewGame(Game game);

        void onGameFinished(Game game);
    }

    interface View {

        boolean isActive();

        void goToGameScreen(Game game);

        void goToScoreScreen(Game game);

        void showCoinsMiniShop();

        void showRightAnswerMiniShop();
    }
}
