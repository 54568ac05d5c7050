/*
 * Pairs a won-mission presenter with its view. The view reports when it is ready, when collect is
 * pressed and when it is destroyed. The presenter answers by driving the loading, reward info,
 * card, rater, refresh and error displays.
 */
package com.drabenex.preguntados.missions.v4.presentation.won;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.missions.v4.presentation.won.viewmodel.RewardInfoViewModel;

public interface WonMissionContract {

    interface Presenter {

        void onViewReady();

        void onCollectButtonPressed();

        void onViewDestroyed();
    }

    interface View {

        void showCardReward(GachaCardDTO gachaCardDTO);

        void refreshView();

        void showLoading();

        void hideLoading();

        void showRater();

        void showRewardInfo(RewardInfoViewModel rewardInfo);

        void showUnknownError();

        boolean isActive();
    }
}
