/*
 * Pairs the presenter and the view for the single-mode info screen: the view forwards user and
 * lifecycle events to the presenter, which answers through the view's display methods.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info;

import android.content.Context;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info.Info;

public interface SingleModeInfoContract {

    interface Presenter {

        void onBonusTimeEnded();

        void onCloseClicked();

        void onNewGameClicked();

        void onRulesClicked();

        void onViewCreated();

        void useContext(Context context);
    }

    interface View {

        void close();

        void hideLoading();

        void showGameInfo(Info info);

        void showLoading();

        void showUnknownError();

        void startTimer(int seconds);

        void showWelcomeMessage();

        void showRules();

        /**
         * The presenter checks this before many view updates and skips them when it returns false.
         */
        boolean isActive();

        void hideTimer();

        void showMissions();
    }
}
