package com.drabenex.preguntados.globalmission.v2.core.action;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.core.service.MissionService;

import f.b.b_2;

import g.g0.d.m;

/**
 * Action that dismisses a mission. It accepts any Mission subtype, since status is not checked
 * here.
 */
public class DismissMission {
    private final MissionService missionService;

    public DismissMission(final MissionService missionService) {
        m.b(missionService, "missionService");
        this.missionService = missionService;
    }

    public b_2 execute(final Mission mission) {
        m.b(mission, "mission");
        // Only the id reaches the service, so the subtype's other state is ignored.
        return missionService.dismiss(mission.getId());
    }
}
