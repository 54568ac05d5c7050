/*
 * Declares the reward screen's model-view-presenter roles: the View draws the bonus, boost button,
 * loading and errors; the Presenter takes button presses and lifecycle calls; InstanceState
 * carries the won bonus and video flag across recreation.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.reward;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel;

public interface RewardContract {

    interface InstanceState {

        Optional<GameBonus> getGameBonus();

        void saveGameBonus(GameBonus bonusWon);

        void saveVideoDisplayed(boolean videoDisplayed);

        boolean wasVideoDisplayed();
    }

    interface View {

        void close();

        void hideBoostButton();

        void hideLoading();

        void hidePanel();

        /**
         * The presenter checks this before view updates that may arrive after the view has gone.
         */
        boolean isActive();

        void show(RewardViewModel rewardViewModel);

        void showBoostButton();

        void showDuplicated(RewardViewModel rewardViewModel);

        void showLoading();

        void showUnknownError();

        void showVideoError();
    }

    interface Presenter {

        void onBoostButtonPressed();

        void onCollectButtonClicked();

        void onSaveInstanceState(InstanceState instanceState);

        void onViewAvailable(InstanceState instanceState);

        void onViewDestroyed();
    }
}
