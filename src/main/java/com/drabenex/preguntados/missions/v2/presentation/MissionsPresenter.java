package com.drabenex.preguntados.missions.v2.presentation;

/**
 * The v2 missions screen's presenter.
 */
public interface MissionsPresenter {
    void onViewReady();
}
