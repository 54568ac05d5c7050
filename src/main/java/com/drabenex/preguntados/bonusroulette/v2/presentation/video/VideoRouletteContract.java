/*
 * Declares the contract for the video roulette. The presenter drives the view through loading,
 * spinning, error messages and button state, and receives the view's lifecycle and button events.
 * InstanceState carries the pending-video flag across a save and restore.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.video;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

import org.jetbrains.annotations.NotNull;

public interface VideoRouletteContract {

    interface View {

        void close();

        void showLoading();

        void hideLoading();

        /**
         * Paired with startNonStopSpin to stop the open-ended spin.
         */
        void cancelNonStopSpin();

        void startNonStopSpin();

        boolean isActive();

        void startWheelSpinAnimation(GameBonus gameBonus);

        void showNextRoulette();

        void showPrizeError();

        void showUnknownError();

        void showVideoError();

        void showVideoNotLoadedError();

        void showRoulette(@NotNull BonusRoulette nextRoulette);

        void disableButtons();

        void enableButtons();
    }


    interface Presenter {

        void onViewDestroyed();

        /**
         * The presenter writes its pending-video flag here so that onViewReady can read it back
         * after recreation.
         */
        void onSaveInstanceState(InstanceState outState);

        void onViewReady(InstanceState savedInstanceState);

        void onWatchVideoButtonPressed();

        void onCloseButtonPressed();
    }


    /**
     * Wraps the single flag kept across recreation: whether a video was still pending.
     */
    interface InstanceState {

        boolean isPendingVideo();

        void savePendingVideo(Boolean savedState);
    }
}
