package com.drabenex.preguntados.missions;

/**
 * The v2 dashboard's missions button, as its presenter drives it.
 */
public interface MissionsButtonView {
    void showButton();

    void hideButton();

    /** Missions to see: the badge shows. */
    void onShown();

    /** Nothing new: the badge hides. */
    void onHidden();

    void onStart();

    void onStop();

    void openLoadingScreen();

    void openMissions();
}
