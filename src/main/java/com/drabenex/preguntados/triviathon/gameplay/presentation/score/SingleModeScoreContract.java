/*
 * Defines the score screen contract. The presenter takes button clicks, view lifecycle events and
 * a Context. The view renders the finished Game, the mission and the high-score bonus, along with
 * loading and error states.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.score;

import android.content.Context;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

public interface SingleModeScoreContract {

    public interface Presenter {
        void onCloseButtonClicked();

        void onTryAgainButtonClicked();

        void onViewCreated();

        void onViewDestroyed();

        void onViewStarted();

        void onViewStopped();

        void useContext(Context context);
    }

    public interface View {
        void close();

        void hideLoading();

        boolean isActive();

        void playCollectPrizeSound();

        /**
         * The multiplier is the float the presenter reads from Game.getHighScoreMultiplier.
         */
        void showBonusByHighScore(float multiplier);

        void showLoading();

        void showMission();

        void showScore(Game game);

        void showUnknownError();
    }
}
