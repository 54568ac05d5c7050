package com.drabenex.preguntados.missions.v4.core.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import h.c.a.i_2;

/**
 * Holds the current mission; unlike MissionRepository it can also store one via put.
 */
public interface CurrentMissionRepository {

    i_2<Mission> find();

    void put(Mission mission);
}
