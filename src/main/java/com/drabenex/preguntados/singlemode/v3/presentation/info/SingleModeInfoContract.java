/*
 * Pairs the single-mode info screen's presenter, which receives lifecycle, timer and click
 * callbacks, with the view it drives to show loading, attempts or play, game info, the bonus
 * timer, credits, rules, missions and errors.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info;

import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info;

public interface SingleModeInfoContract {

    interface Presenter {

        void onViewCreated();

        void onBonusTimeEnded();

        void onCloseClicked();

        void onNewGameClicked();

        void onRulesClicked();

        void showMiniShop();

        void onDestroyView();
    }

    interface View {

        void showWelcomeMessage();

        void showUnknownError();

        void showPlay();

        void showAttempts(AttemptsViewData attemptsViewData);

        void showLoading();

        void hideLoading();

        void close();

        void showRules();

        void showGameInfo(Info gameInfo);

        void startTimer(int seconds);

        void hideTimer();

        void showMissions();

        void showCreditsMiniShop();

        void showCredits(long credits);

        /**
         * The presenter checks this before async view updates; when it returns false, those
         * updates are skipped.
         */
        boolean isActive();
    }
}
