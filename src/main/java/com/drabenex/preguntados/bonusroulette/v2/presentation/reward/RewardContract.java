package com.drabenex.preguntados.bonusroulette.v2.presentation.reward;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

/**
 * Contract between the reward dialog and its presenter, including how presenter state survives
 * view recreation.
 */
public interface RewardContract {

    interface Presenter {

        void onViewAvailable(InstanceState instanceState);

        void onBoostButtonPressed();

        void onCollectButtonClicked();

        void onSaveInstanceState(InstanceState instanceState);

        void onViewDestroyed();

    }

    /**
     * Wraps a saved-state container, so the presenter can store whether a video was shown and
     * which bonus was won across recreation.
     */
    interface InstanceState {

        void saveVideoDisplayed(boolean videoDisplayed);

        boolean wasVideoDisplayed();

        /**
         * Returns a wrapper rather than the bonus itself, because a fresh state may hold no saved
         * bonus.
         */
        Optional<GameBonus> getGameBonus();

        void saveGameBonus(GameBonus gameBonus);

    }

    interface View {

        void show(RewardViewModel viewModel);

        void hidePanel();

        void showBoostButton();

        void hideBoostButton();

        void showDuplicated(RewardViewModel viewModel);

        void close();

        void showLoading();

        void hideLoading();

        void showUnknownError();

        void showVideoError();

        /**
         * Callers check this before touching the view from asynchronous results.
         */
        boolean isActive();

    }

}
