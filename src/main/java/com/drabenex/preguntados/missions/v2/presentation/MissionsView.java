/*
 * Screen callbacks that the v2 missions presenter drives: one per mission state, plus loading,
 * error and closing. MissionsPresenterImpl checks isActive before most of them.
 */
package com.drabenex.preguntados.missions.v2.presentation;

import com.drabenex.preguntados.missions.v2.domain.model.Mission;

/**
 * The v2 missions screen, as its presenter drives it.
 */
public interface MissionsView {
    void showMissionDetail(Mission mission);

    void showMissionCollected(Mission mission);

    void showMissionStarted(Mission mission);

    void showMissionDismissed(Mission mission);

    void showUnknownError();

    boolean isActive();

    void closeScreen();

    void showLoading();

    void hideLoading();
}
