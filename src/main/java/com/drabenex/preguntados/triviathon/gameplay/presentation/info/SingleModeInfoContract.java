/*
 * Declares both sides of the single-mode info screen. Presenter receives user and lifecycle
 * events, and View exposes the display operations the presenter drives, including isActive, which
 * the presenter checks before many updates.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.info;

import android.content.Context;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.info.Info;

public interface SingleModeInfoContract {

    interface Presenter {

        void onCloseClicked();

        void onBonusTimeEnded();

        void onViewCreated();

        void onRulesClicked();

        void onNewGameClicked();

        void useContext(Context context);
    }

    interface View {

        boolean isActive();

        void showLoading();

        void showGameInfo(Info info);

        void showWelcomeMessage();

        void startTimer(int seconds);

        void hideTimer();

        void showUnknownError();

        void showRules();

        void hideLoading();

        void close();

        void showMissions();
    }
}
