/*
 * Holds the last accepted triviathon mission id; find returns a boxed Long that callers
 * null-check.
 */
package com.drabenex.preguntados.ranking.core.repository;

public interface LastTriviathonMissionIdRepository {
    Long find();
    void put(long missionId);
}
