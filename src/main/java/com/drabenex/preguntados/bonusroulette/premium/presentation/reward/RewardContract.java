/*
 * Defines the reward dialog's view and presenter plus InstanceState, a storage abstraction the
 * presenter uses to save and restore the won GameBonus and the video-displayed flag across view
 * recreation.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.reward;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

public interface RewardContract {

    interface View {
        void show(RewardViewModel rewardViewModel);

        void showReward();

        void showUnknownError();

        void showLoading();

        void hideLoading();

        void close();

        /**
         * Lets the presenter skip view calls, such as those from asynchronous results, once the
         * view is no longer usable.
         */
        boolean isActive();
    }

    interface Presenter {
        void onViewAvailable(InstanceState instanceState);

        void onCollectButtonClicked();

        void onViewDestroyed();

        void onSaveInstanceState(InstanceState instanceState);
    }

    interface InstanceState {

        Optional<GameBonus> getGameBonus();

        void saveGameBonus(GameBonus gameBonus);

        void saveVideoDisplayed(boolean videoDisplayed);

        boolean wasVideoDisplayed();
    }
}
