/*
 * Holds the current mission; find takes an id, put stores one.
 */
package com.drabenex.preguntados.singlemode.missions.v3.core.domain;

public interface CurrentMissionRepository {

    Mission find(int missionId);

    void put(Mission mission);

}
