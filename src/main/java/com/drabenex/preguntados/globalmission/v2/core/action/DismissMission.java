/*
 * Dismisses a mission by passing only its id to the mission service and returning that call's
 * Completable unchanged, so which Mission subtype is passed makes no difference.
 */
package com.drabenex.preguntados.globalmission.v2.core.action;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.core.service.MissionService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public class DismissMission {
    private final MissionService missionService;

    public DismissMission(final MissionService missionService) {
        Intrinsics.checkParameterIsNotNull(missionService, "missionService");
        this.missionService = missionService;
    }

    public Completable execute(final Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        return missionService.dismiss(mission.getId());
    }
}
