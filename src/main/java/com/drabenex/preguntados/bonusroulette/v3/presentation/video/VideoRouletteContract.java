/*
 * Defines the two-way contract for the video roulette screen. The view forwards lifecycle and
 * button events to the presenter, and the presenter answers by toggling loading and buttons,
 * spinning the wheel, showing errors or moving on to the next roulette. InstanceState carries the
 * pending-video flag from onSaveInstanceState to the next onViewReady.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.video;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.RouletteReferral;

import org.jetbrains.annotations.NotNull;

public interface VideoRouletteContract {

    interface Presenter {

        void onViewReady(VideoRouletteContract.InstanceState instanceState);

        void onCloseButtonPressed();

        void onWatchVideoButtonPressed();

        void onSaveInstanceState(VideoRouletteContract.InstanceState instanceState);

        void onViewDestroyed();

    }

    interface View {

        /**
         * Stops the spin begun by startNonStopSpin; the two are meant to be used as a pair.
         */
        void cancelNonStopSpin();

        void close();

        void disableButtons();

        void enableButtons();

        void hideLoading();

        boolean isActive();

        void showLoading();

        void showNextRoulette(RouletteReferral referral);

        void showPrizeError();

        void showRoulette(@NotNull BonusRoulette bonusRoulette);

        /**
         * Spins the wheel so that it lands on the given prize.
         */
        void startWheelSpinAnimation(GameBonus prize);

        void startNonStopSpin();

        void showUnknownError();

        void showVideoError();

        void showVideoNotLoadedError();

    }

    interface InstanceState {

        /**
         * Reports whether a video was still pending when the state was saved, so the presenter can
         * resume that flow.
         */
        boolean isPendingVideo();

        void savePendingVideo(Boolean pendingVideo);

    }

}
