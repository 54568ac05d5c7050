package com.drabenex.preguntados.missions;

/**
 * The v3 dashboard's missions button, as its presenter drives it.
 */
public interface MissionsView {
    void show();

    void hide();

    /** Shows the indicator. */
    void onRefresh();

    /** Hides the indicator. */
    void onReset();

    void onStart();

    void onStop();

    void openMissions();

    void openResourceLoading();
}
