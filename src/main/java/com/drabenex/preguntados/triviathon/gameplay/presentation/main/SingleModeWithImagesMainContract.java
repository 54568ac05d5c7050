/*
 * Defines how a single-mode screen host and its presenter talk: the presenter reports new and
 * finished games, and the view navigates, opens mini shops and reports whether it is active.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

public interface SingleModeWithImagesMainContract {
    interface View {
        void goToScoreScreen(Game game);
        void goToGameScreen(Game game);
        void showRightAnswerMiniShop();
        void showCoinsMiniShop();
        boolean isActive();
    }

    interface Presenter {
        void onNewGame(Game game);
        void onGameFinished(Game game);
    }
}
