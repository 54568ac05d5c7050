/*
 * Defines the view, presenter and saved-state roles of the lost-mission screen; the presenter
 * drives the view and reads and writes the dismissed flag through InstanceState.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.lost;

public interface MissionLostContract {

    interface View {

        /**
         * The presenter checks this before showing the team and before hiding loading after the
         * dismiss call.
         */
        boolean isActive();

        void close();

        void showTeamWithName(MissionDetail teamName);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {

        void onViewReady(InstanceState instanceState);

        void onInstanceState(InstanceState instanceState);

        void onCloseButtonClicked();

    }

    interface InstanceState {

        boolean isMissionDismissed();

        void saveMissionDismissed();
    }
}
