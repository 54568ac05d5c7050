/*
 * Pairs the screen's display operations with the user and lifecycle events that the presenter
 * handles, so MissionPresenter drives the View only through these methods.
 */
package com.drabenex.preguntados.triviathon.missions.presentation;

import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;

public interface MissionContract {

    interface View {
        void disableCollectButton();

        void disableStartMissionButton();

        void enableCollectButton();

        void enableStartMissionButton();

        void hideLoading();

        /**
         * MissionPresenter checks this before most UI updates that follow an asynchronous result,
         * and skips them when it returns false.
         */
        boolean isActive();

        void showComingSoonMission();

        void showInProgressMission(Mission mission);

        void showLoading();

        void showNewMission(Mission mission);

        void showPendingToCollect(Mission mission);

        void showUnknownError();
    }

    interface Presenter {
        void onCollectButtonClicked();

        void onMissionCountdownFinished();

        void onStartButtonClicked();

        void onViewDestroyed();

        void onViewReady();
    }
}
