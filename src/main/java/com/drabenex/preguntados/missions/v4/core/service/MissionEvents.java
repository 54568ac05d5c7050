/*
 * Extends SessionEvents with paired getters and save methods for mission UI markers: two booleans,
 * the last mission id, the last task index, and a last-shown time in milliseconds.
 */
package com.drabenex.preguntados.missions.v4.core.service;

import com.drabenex.preguntados.ui.settings.SessionEvents;

public interface MissionEvents extends SessionEvents{

    boolean wasMissionButtonDisplayed();

    void saveMissionButtonDisplayed();

    boolean hasTheUserEnteredInMissionScreen();

    void saveUserEnteredInMissionScreen();

    long getLastMissionId();

    void saveLastMissionId(long missionId);

    int getLastTaskIndex();

    void saveLastTaskIndex(int index);

    long getLastLoadingAssetsScreenShowMillis();

    void saveLastLoadingAssetsScreenShowMillis(long millis);
}
