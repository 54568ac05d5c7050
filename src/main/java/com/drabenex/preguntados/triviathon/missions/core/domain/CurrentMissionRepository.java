/*
 * Contract for storing a mission with put and reading one back with find, which takes an int.
 */
package com.drabenex.preguntados.triviathon.missions.core.domain;

public interface CurrentMissionRepository {
    Mission find(int i);

    void put(Mission mission);
}
