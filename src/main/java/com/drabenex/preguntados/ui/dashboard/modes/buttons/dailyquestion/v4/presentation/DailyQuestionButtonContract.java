/*
 * Pairs the daily question button with its presenter: the presenter receives click and lifecycle
 * callbacks and calls back the view's visibility, badge and navigation actions.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.presentation;

public interface DailyQuestionButtonContract {

    public interface Presenter {
        void onButtonClicked();

        void onViewReady();

        void onViewReleased();
    }

    public interface View {
        void hide();

        void hideNotifications();

        void openDailyQuestion();

        void show();

        void showNotifications(int count);
    }
}
