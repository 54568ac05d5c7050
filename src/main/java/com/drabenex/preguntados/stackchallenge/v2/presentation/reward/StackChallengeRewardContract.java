/*
 * Declares the two sides of the stack challenge reward screen. The presenter receives the
 * view-available and collect events, and the view offers the display, loading, navigation and
 * close operations.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.reward;

public interface StackChallengeRewardContract {

    public interface Presenter {
        void onCollectButtonPressed();

        void onViewAvailable();
    }

    public interface View {
        void close();

        void hideLoading();

        boolean isActive();

        void showLoading();

        void showProgressView();

        void showRewardInfo(RewardViewModel rewardViewModel);

        void showUnknownError();
    }
}
