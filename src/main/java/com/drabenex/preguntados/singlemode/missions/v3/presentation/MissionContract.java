/*
 * Two-way contract for the mission screen. The view reports lifecycle, button clicks and the end
 * of the countdown to Presenter, and Presenter drives View through show, hide, loading and
 * button-state calls. isActive lets the presenter skip view updates once the screen is gone.
 */
package com.drabenex.preguntados.singlemode.missions.v3.presentation;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;

public interface MissionContract {
    interface Presenter {
        void onCollectButtonClicked();

        void onMissionCountdownFinished();

        void onStartButtonClicked();

        void onViewDestroyed();

        void onViewReady();
    }

    interface View {
        void disableCollectButton();

        void disableStartMissionButton();

        void enableCollectButton();

        void enableStartMissionButton();

        void hideLoading();

        void hideMission();

        boolean isActive();

        void showInProgressMission(Mission mission);

        void showLoading();

        void showNewMission(Mission mission);

        void showPendingToCollect(Mission mission);

        void showUnknownError();
    }
}
