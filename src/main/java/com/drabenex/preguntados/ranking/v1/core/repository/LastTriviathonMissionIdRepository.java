/*
 * Stores one last triviathon mission id, which may be read as null.
 */
package com.drabenex.preguntados.ranking.v1.core.repository;

public interface LastTriviathonMissionIdRepository {

  Long find();

  void put(long missionId);
}
