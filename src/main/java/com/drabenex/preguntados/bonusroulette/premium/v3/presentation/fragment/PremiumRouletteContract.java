/*
 * Splits the premium roulette screen into two parts. The presenter receives the view's lifecycle
 * and button events. The view is driven by the presenter: loading, showing the wheel, spinning,
 * errors and button state.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment;

import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.Roulette;
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;

import org.jetbrains.annotations.NotNull;

/**
 * The premium (paid) roulette screen and its presenter.
 */
public interface PremiumRouletteContract {

    /**
     * Two lifecycle hooks plus the close and request-reward buttons.
     */
    interface Presenter {
        void onViewReady();

        void onViewDestroyed();

        void onCloseButtonPressed();

        void onRequestRewardButtonPressed();
    }

    interface View {
        void close();

        void showLoading();

        void hideLoading();

        void showRoulette(@NotNull Roulette roulette);

        /**
         * Unlike startNonStopSpin, this call is given the GameBonus it animates toward.
         */
        void startWheelSpinAnimation(@NotNull GameBonus gameBonus);

        void startNonStopSpin();

        void cancelNonStopSpin();

        void showPrizeError();

        void showUnknownError();

        void disableButtons();

        void enableButtons();
    }
}
