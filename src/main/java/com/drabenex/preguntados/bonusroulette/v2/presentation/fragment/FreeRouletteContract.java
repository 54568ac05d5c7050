/*
 * Declares the presenter and view pair for the free roulette screen. The view reports lifecycle
 * and button events to the Presenter, and the Presenter drives the View through roulette display,
 * spin, button, loading and error commands.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.fragment;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

import org.jetbrains.annotations.NotNull;

public interface FreeRouletteContract {

    interface Presenter {

        void onViewReady();

        void onRequestRewardButtonPressed();

        void onCloseButtonPressed();

        void onViewDestroyed();

    }

    /**
     * Every member is a void command except isActive, which returns a flag the presenter can
     * query.
     */
    interface View {

        void showRoulette(@NotNull BonusRoulette rouletteData);

        void showNextRoulette();

        void disableButtons();

        void enableButtons();

        void close();

        void showUnknownError();

        void startNonStopSpin();

        void cancelNonStopSpin();

        void startWheelSpinAnimation(GameBonus gameBonus);

        void showLoading();

        void hideLoading();

        void showPrizeError();

        boolean isActive();

    }

}
