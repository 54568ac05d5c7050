package com.drabenex.preguntados.globalmission.v2.core.action;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.core.repository.MissionRepository;

import f.b.k;

import g.g0.d.m;

/**
 * Action that exposes the repository lookup with no filtering or mapping.
 */
public class FindMission {
    private final MissionRepository missions;

    public FindMission(final MissionRepository missions) {
        m.b(missions, "missions");
        this.missions = missions;
    }

    public k<Mission> execute() {
        return missions.find();
    }
}
