/*
 * Declares the reward screen's view-presenter contract: the View renders and closes, the Presenter
 * receives lifecycle and click events, and InstanceState carries the won bonus and a video flag
 * across recreation.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;

public interface RewardContract {

    interface View {

        /**
         * RewardPresenter checks this before every view call, so async results that arrive late
         * are ignored.
         */
        boolean isActive();

        void show(RewardViewModel rewardViewModel);

        void showLoading();

        void hideLoading();

        void showReward();

        void close();

        void showUnknownError();

    }

    interface Presenter {

        void onViewAvailable(InstanceState instanceState);

        void onCollectButtonClicked();

        void onSaveInstanceState(InstanceState instanceState);

        void onViewDestroyed();
    }

    interface InstanceState {

        void saveVideoDisplayed(boolean isVideoDisplayed);

        void saveGameBonus(GameBonus gameBonus);

        boolean wasVideoDisplayed();

        Optional<GameBonus> getGameBonus();
    }

}
