package com.drabenex.preguntados.globalmission.v2.core.action;

import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission;
import com.drabenex.preguntados.globalmission.v2.core.repository.MissionRepository;
import com.drabenex.preguntados.globalmission.v2.core.service.MissionService;

import f.b.a0;

import g.g0.d.m;

/**
 * Action that joins whatever mission the repository finds. It has no id parameter of its own.
 */
public class JoinMission {
    private final MissionService missionService;
    private final MissionRepository missionRepository;

    public JoinMission(final MissionService missionService, final MissionRepository missionRepository) {
        m.b(missionService, "missionService");
        m.b(missionRepository, "missionRepository");
        this.missionService = missionService;
        this.missionRepository = missionRepository;
    }

    public a0<InProgressMission> execute() {
        return missionRepository.find()
                .d(it -> {
                    m.b(it, "it");
                    return missionService.join(it.getId());
                });
    }
}
