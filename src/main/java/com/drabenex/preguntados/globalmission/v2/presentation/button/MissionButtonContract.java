/*
 * Pairs the mission button's presenter, which reacts to clicks and show requests, with the view
 * calls it drives: visibility, notification badge, entry animation and navigation.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.button;

public interface MissionButtonContract {

    public interface Presenter {
        void onButtonClicked();

        void onShowButtonRequested();
    }

    public interface View {
        void goToNextView();

        void hide();

        void hideMissionButtonAnimation();

        void hideMissionNotification();

        void show();

        void showMissionButtonAnimation();

        void showMissionNotification();
    }
}
