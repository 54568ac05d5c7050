/*
 * Holds one mission id; find returns a boxed Long, while put takes a primitive.
 */
package com.drabenex.preguntados.ranking.v2.core.repository;

public interface LastTriviathonMissionIdRepository {

    Long find();

    void put(long missionId);
}
