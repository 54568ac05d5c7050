/*
 * Starts a mission by passing the given int straight to the mission service and returning its
 * Single, with no checks or side effects of its own.
 */
package com.drabenex.preguntados.triviathon.missions.core.actions;

import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.core.services.MissionService;

import io.reactivex.Single;

public final class StartMission {
    private final MissionService missionService;

    public StartMission(MissionService missionService) {
        this.missionService = missionService;
    }

    public final Single<Mission> build(int i) {
        return this.missionService.start(i);
    }
}
