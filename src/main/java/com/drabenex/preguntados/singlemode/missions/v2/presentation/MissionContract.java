/*
 * Pairs the mission screen's presenter with its view. The view reports lifecycle and button events
 * to the Presenter, and the Presenter decides what the View shows.
 */
package com.drabenex.preguntados.singlemode.missions.v2.presentation;

import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;

public interface MissionContract {

    interface Presenter {

        void onMissionCountdownFinished();

        void onCollectButtonClicked();

        void onStartButtonClicked();

        void onViewReady();

        void onViewDestroyed();
    }

    interface View {

        void showInProgressMission(Mission mission);

        void showLoading();

        void hideLoading();

        void showNewMission(Mission mission);

        void showUnknownError();

        void disableStartMissionButton();

        void enableStartMissionButton();

        void hideMission();

        void showPendingToCollect(Mission mission);

        void disableCollectButton();

        void enableCollectButton();

        /**
         * The presenter checks this before it touches the view once an asynchronous result
         * arrives.
         */
        boolean isActive();
    }
}
