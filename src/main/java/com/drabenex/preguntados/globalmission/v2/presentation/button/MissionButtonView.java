package com.drabenex.preguntados.globalmission.v2.presentation.button;

/**
 * The v3 dashboard's global mission button as MissionPresenterFactory drives it.
 */
public interface MissionButtonView {
    void show();

    void hide();

    void openMissions();

    void onAttach();

    void onDetach();

    void onResume();

    void onPause();
}
