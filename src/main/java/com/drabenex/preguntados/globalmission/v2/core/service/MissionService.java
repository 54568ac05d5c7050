package com.drabenex.preguntados.globalmission.v2.core.service;

import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission;

import f.b.a0;
import f.b.b_2;

/**
 * Every operation addresses a mission by id only, and that id is always positive.
 */
public interface MissionService {
    b_2 collect(final long missionId);
    b_2 dismiss(final long missionId);
    a0<InProgressMission> join(final long missionId);
}
