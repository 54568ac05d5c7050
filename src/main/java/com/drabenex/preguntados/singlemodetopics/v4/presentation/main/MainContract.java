/*
 * Pairs the main screen presenter, which reacts to game start, game end and minishop checks, with
 * the view that navigates and opens minishops; MainPresenter and MainActivity implement them.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.main;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Topic;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;

public interface MainContract {
    interface Presenter {
        void evaluateMiniShops();

        void onGameFinished(Game game);

        void onNewGame(Game game, Topic gameTopic);
    }

    interface View {
        void goToGameScreen(Game game, Topic gameTopic);

        void goToScoreScreen(Game game);

        boolean isActive();

        void showCoinsMiniShop();

        void showRightAnswerMiniShop();
    }
}
