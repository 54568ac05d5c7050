/*
 * Defines the two sides of the new-mission screen: a View that the presenter drives, and a
 * Presenter that receives the screen's two button presses.
 */
package com.drabenex.preguntados.missions.v4.presentation.begin;

public interface NewMissionContract {

    interface View {

        void close();

        boolean isActive();

        void showLoading();

        void hideLoading();

        void showUnknownError();

        void startMission();

    }

    interface Presenter {

        void onCloseButtonPressed();

        void onStartButtonPressed();

    }

}
