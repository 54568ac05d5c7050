/*
 * Defines the contract between the score screen's presenter and its view. The presenter receives
 * lifecycle calls and try-again, close and mini-shop requests. The view renders attempts, credits,
 * the game's score, a high-score bonus and loading state, and can show the credits mini shop,
 * play, mission or error screens, or close.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score;

import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v3.presentation.info.AttemptsViewData;

public interface SingleModeScoreContract {
    public interface Presenter {
        void onViewCreated();

        void onViewStarted();

        void onViewStopped();

        void onViewDestroyed();

        void onTryAgainButtonClicked();

        void onCloseButtonClicked();

        void showMiniShop();
    }

    public interface View {
        boolean isActive();

        void showAttempts(AttemptsViewData viewData);

        void showCredits(long credits);

        void showScore(Game game);

        void showLoading();

        void hideLoading();

        void showCreditsMiniShop();

        void close();

        void showPlay();

        void showMission();

        void showUnknownError();

        void showBonusByHighScore(float bonus);

        void playCollectPrizeSound();
    }
}
