/*
 * Pairs the mission screen's presenter, driven by view creation and destruction, with the view
 * calls it uses to show loading, errors and a mission in its new, in-progress, won or lost state.
 */
package com.drabenex.preguntados.missions.v4.presentation;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

public interface MissionContract {

    interface Presenter {
        void onDestroy();

        void onViewCreated();
    }

    interface View {
        void close();

        void hideLoading();

        boolean isActive();

        void showInProgressMission(Mission mission);

        void showLoading();

        void showLostMissionView(Mission mission);

        void showNewMissionView(Mission mission);

        void showUnknownError();

        void showWonMission(Mission mission);
    }
}
