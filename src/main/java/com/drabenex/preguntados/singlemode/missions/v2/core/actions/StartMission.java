/*
 * Starts a mission by id through MissionService and returns the resulting mission as a Single,
 * adding no logic of its own.
 */
package com.drabenex.preguntados.singlemode.missions.v2.core.actions;

import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v2.core.services.MissionService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class StartMission {

    private final MissionService missionService;

    public StartMission(MissionService missionService) {
        Intrinsics.checkParameterIsNotNull(missionService, "missionService");
        this.missionService = missionService;
    }

    /**
     * The service's Single is passed through unchanged, so its errors and scheduling reach the
     * caller as they are.
     */
    public final Single<Mission> build(int missionId) {
        return this.missionService.start(missionId);
    }
}
