package com.drabenex.preguntados.missions;

/**
 * What the v2 dashboard's missions button tells its presenter.
 */
public interface MissionsCommands {
    void onViewReady();

    void onButtonClicked();
}
