/*
 * Declares the lost-mission screen's three roles: presenter lifecycle callbacks, view commands
 * with an isActive check, and a stored flag recording that the mission was dismissed.
 */
package com.drabenex.preguntados.missions.v4.presentation.lost;

public interface LostMissionContract {

    interface Presenter {

        void onViewReady();

        void onViewDestroyed();

        void onCloseButtonPressed();
    }

    interface View {
        void showLoading();

        void hideLoading();

        void showUnknownError();

        void close();

        boolean isActive();
    }

    interface InstanceState {
        boolean isMissionDismissed();

        void saveMissionDismissed();
    }
}
