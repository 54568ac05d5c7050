/*
 * Pairs the single-mode main screen's presenter, which reacts to new and finished games and
 * handles mini shops and interstitials, with its view. The view offers game and score navigation,
 * mini shops, interstitials and an isActive check.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.main;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import org.jetbrains.annotations.NotNull;

public interface SingleModeMainContract {

    interface Presenter {
        void evaluateMiniShops();

        void onGameFinished(@NotNull Game game);

        void onNewGame(@NotNull Game game, @NotNull String value);

        /**
         * A game with no category (the info screen's): its screen takes the default background.
         */
        default void onNewGame(@NotNull Game game) {
            onNewGame(game, "");
        }

        void showInterstitial();
    }

    interface View {
        void goToGameScreen(@NotNull Game game, @NotNull String value);

        void goToScoreScreen(@NotNull Game game);

        boolean isActive();

        void showCoinsMiniShop();

        void showInterstitial();

        void showRightAnswerMiniShop();
    }
}
