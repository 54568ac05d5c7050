/*
 * Contract between the single-mode topics screen and its presenter: the presenter receives
 * new-game, finished-game and mini-shop events, and the view navigates and shows the shops.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.main;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;

public interface MainContract {

    public interface View {

        boolean isActive();

        void goToGameScreen(Game game);

        void goToScoreScreen(Game game);

        void showCoinsMiniShop();

        void showRightAnswerMiniShopV1();

        void showRightAnswerMiniShopV2();
    }

    public interface Presenter {

        void onNewGame(Game game);

        void onGameFinished(Game game);

        void evaluateMiniShops();
    }
}
