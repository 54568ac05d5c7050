package com.drabenex.preguntados.globalmission.v1.presentation.main;

/**
 * Global mission v1's screen as its presenter drives it.
 */
public interface MissionView {
    void showMissionList();

    void showHome();

    void showMissionCategories();

    void showMissionDetail();

    boolean isAlive();

    void showLoading();

    void hideLoading();

    void close();
}
