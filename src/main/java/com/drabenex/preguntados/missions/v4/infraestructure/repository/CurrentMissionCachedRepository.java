package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.CurrentMissionRepository;

import h.c.a.i_2;

import m.f0.d.m_2;

/**
 * Holds at most one mission per instance. find() is empty until the first put(), and each put()
 * replaces the previous mission.
 */
public final class CurrentMissionCachedRepository implements CurrentMissionRepository {

    private Mission cachedMission;

    @Override
    public i_2<Mission> find() {
        i_2<Mission> optionalMission = i_2.l(cachedMission);
        m_2.b(optionalMission, "Optional.ofNullable(cachedMission)");
        return optionalMission;
    }

    @Override
    public void put(Mission mission) {
        m_2.c(mission, "mission");
        // No method here clears the mission once it has been put.
        cachedMission = mission;
    }
}
