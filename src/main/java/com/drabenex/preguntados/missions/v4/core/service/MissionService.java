package com.drabenex.preguntados.missions.v4.core.service;

import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CollectedReward;

import k.a.c0;

/**
 * Every operation addresses a mission by its id; only collect returns a result.
 */
public interface MissionService {

    c0<CollectedReward> collect(long missionId);

    void start(long missionId);

    void dismiss(long missionId);
}
