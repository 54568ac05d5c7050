/*
 * Defines the presenter and view pair for the premium roulette screen: the view reports its
 * lifecycle and the close and reward-request buttons to the presenter, which drives loading,
 * roulette display, the continuous spin, the final spin onto a GameBonus, error messages and
 * button enabling.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.fragment;

import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.Roulette;
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

import org.jetbrains.annotations.NotNull;

public interface PremiumRouletteContract {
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

        void startWheelSpinAnimation(GameBonus gameBonus);

        void startNonStopSpin();

        void cancelNonStopSpin();

        void showPrizeError();

        void showUnknownError();

        void disableButtons();

        void enableButtons();
    }
}
