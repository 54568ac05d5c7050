/*
 * Pairs the button's presenter, driven by view lifecycle and clicks, with the view operations it
 * calls to show, hide, badge and open the feature.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.presentation;

public interface DailyQuestionButtonContract {

    interface Presenter {

        void onViewReady();

        void onViewReleased();

        void onButtonClicked();

    }

    interface View {

        void show();

        void hide();

        void openDailyQuestion();

        void showNotifications(int questionCount);

        void hideNotifications();
    }
}
