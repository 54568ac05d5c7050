package com.drabenex.preguntados.singlemode.missions.v1.presentation;

/**
 * The view of single mode's mission (missions v1), written from its widget.
 */
public interface MissionView {

    void showNewMission(int reward);

    void showInProgress(int collectedReward, int questionsAnswered, int questionsNeeded, long duration);

    void showPendingCollect(int collectedReward, int questionsNeeded);

    void hide();

    void showUnknownError();

    boolean isViewAttached();
}
