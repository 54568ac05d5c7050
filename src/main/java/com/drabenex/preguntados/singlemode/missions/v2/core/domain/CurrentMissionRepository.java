/*
 * Contract for storing the current mission and looking a mission up by id.
 */
package com.drabenex.preguntados.singlemode.missions.v2.core.domain;

public interface CurrentMissionRepository {
    void put(Mission mission);

    Mission find(int missionId);
}
