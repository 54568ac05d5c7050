/*
 * View and presenter roles for the daily question button. The view reports lifecycle and clicks,
 * and the presenter drives visibility, the badge and navigation.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

public interface DailyQuestionButtonContract {

    interface Presenter {
        void onButtonClicked();

        void onViewReady();

        void onViewReleased();
    }

    interface View {
        void hide();

        void hideNotifications();

        void openDailyQuestion();

        void show();

        void showNotifications(int i);
    }
}
