/*
 * Starts the mission with the given id by passing the call to the mission service, and returns its
 * Single unchanged without any local checks or state.
 */
package com.drabenex.preguntados.singlemode.missions.v3.core.actions;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v3.core.services.MissionService;

import io.reactivex.Single;

public final class StartMission {
    private final MissionService missionService;

    public StartMission(MissionService missionService) {
        this.missionService = missionService;
    }

    public final Single<Mission> build(int id) {
        return this.missionService.start(id);
    }
}
