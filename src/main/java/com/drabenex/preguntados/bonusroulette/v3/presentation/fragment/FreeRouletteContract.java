/*
 * Pairs a presenter, which receives the screen's lifecycle and button events, with a view that the
 * presenter drives. Through the view it shows the roulette, spins the wheel, toggles buttons and
 * loading, reports errors and moves on to the next roulette.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.fragment;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.RouletteReferral;

import org.jetbrains.annotations.NotNull;

/**
 * The free bonus roulette screen and its presenter.
 */
public interface FreeRouletteContract {

    interface Presenter {
        void onViewReady();

        void onRequestRewardButtonPressed();

        void onCloseButtonPressed();

        void onViewDestroyed();
    }

    /**
     * The roulette, referral and bonus parameters are marked NotNull, so implementations may use
     * them without null checks.
     */
    interface View {
        void showRoulette(@NotNull BonusRoulette bonusRoulette);

        void showNextRoulette(@NotNull RouletteReferral roulette);

        void disableButtons();

        void enableButtons();

        void close();

        void showUnknownError();

        void startNonStopSpin();

        void cancelNonStopSpin();

        void startWheelSpinAnimation(@NotNull GameBonus gameBonus);

        void showLoading();

        void hideLoading();

        void showPrizeError();

        boolean isActive();
    }
}
