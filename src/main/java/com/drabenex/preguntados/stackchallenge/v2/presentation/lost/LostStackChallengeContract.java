/*
 * Groups the lost-challenge screen's view, presenter and saved-state interfaces; the instance
 * state lets the presenter know whether dismissal already happened.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.lost;

public interface LostStackChallengeContract {

    interface View {
        boolean isActive();

        void showLoading();

        void hideLoading();

        void close();

        void showUnknownError();
    }

    interface Presenter {

        void onViewReady();

        void onCloseButtonPressed();

    }

    interface InstanceState {
        boolean isStackChallengeDismissed();

        void saveStackChallengeDismissed();
    }

}
