/*
 * Pairs the view calls the presenter drives with the lifecycle and click events that the view
 * reports back to the presenter.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

public interface DailyQuestionButtonContract {

    interface View {
        void hide();

        void openDailyQuestion();

        void show();

        void showNotifications(int i);

        void hideNotifications();
    }

    interface Presenter {
        void onButtonClicked();

        void onViewReady();

        void onViewReleased();
    }
}
