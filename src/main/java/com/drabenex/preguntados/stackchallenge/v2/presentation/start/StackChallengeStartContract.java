/*
 * Declares the start screen's view, which closes, refreshes, shows loading or errors and reports
 * whether it is attached, and its presenter's two button handlers.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.start;

public interface StackChallengeStartContract {
    interface View {
        boolean isActive();

        void close();

        void refreshView();

        void showLoading();

        void hideLoading();

        void showUnknownError();
    }

    interface Presenter {
        void onCloseButtonPressed();

        void onStartButtonPressed();
    }
}
