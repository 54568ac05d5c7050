package com.drabenex.preguntados.missions;

/**
 * The v3 dashboard's missions button presenter.
 */
public interface MissionsPresenter {
    void onViewCreated();

    void onButtonClicked();
}
