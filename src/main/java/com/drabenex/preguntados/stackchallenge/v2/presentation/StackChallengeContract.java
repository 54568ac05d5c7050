/*
 * Pairs a screen with its presenter: the presenter gets one readiness call and drives the view's
 * screens, loading state, error and closing, with isActive letting it skip an inactive view.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation;

public interface StackChallengeContract {

    interface View {

        boolean isActive();

        void openStartScreen();

        void showProgressView();

        void showRewardView();

        void showFinalRewardView();

        void showDismissView();

        void showUnknownError();

        void close();

        void showLoading();

        void hideLoading();

    }

    interface Presenter {

        void onViewReady();

    }
}
