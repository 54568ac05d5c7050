/*
 * Contract between the progress screen and its presenter: the presenter reacts to view
 * availability and info clicks and drives the view's loading, info, error and close calls.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress;

public interface StackChallengeProgressContract {

    public interface Presenter {

        void onInfoButtonClicked();

        void onViewAvailable();
    }

    public interface View {

        void close();

        void goToInfoView();

        void hideLoading();

        boolean isActive();

        void showLoading();

        void showProgressInfo(ProgressViewModel viewModel);

        void showUnknownError();
    }

}
