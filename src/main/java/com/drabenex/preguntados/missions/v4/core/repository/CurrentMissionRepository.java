/*
 * Synchronous lookup and store of one current Mission; find may return an empty Optional.
 */
package com.drabenex.preguntados.missions.v4.core.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import com.annimon.stream.Optional;
public interface CurrentMissionRepository {

    Optional<Mission> find();

    void put(Mission mission);
}
