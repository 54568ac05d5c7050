/*
 * Defines the two sides of the end-of-game score screen. The view exposes score, bonus, sound,
 * loading and error output, plus an isActive check. The presenter receives lifecycle and button
 * events, and a Context from which it builds its image-loading helpers.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.score;

import android.content.Context;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

public interface SingleModeScoreContract {

    interface View {

        void playCollectPrizeSound();

        void showBonusByHighScore(float multiplier);

        void showScore(Game game);

        void showMission();

        void showLoading();

        void hideLoading();

        void showUnknownError();

        void close();

        boolean isActive();
    }

    interface Presenter {

        void onViewStopped();

        void onViewStarted();

        void onTryAgainButtonClicked();

        void onCloseButtonClicked();

        void onViewCreated();

        void onViewDestroyed();

        void useContext(Context context);
    }
}
