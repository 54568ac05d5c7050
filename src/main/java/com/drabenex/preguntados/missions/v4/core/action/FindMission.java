package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.CurrentMissionRepository;
import com.drabenex.preguntados.missions.v4.core.repository.MissionRepository;

import k.a.l0.f_2;

import m.f0.d.m_2;

public class FindMission {
    private final CurrentMissionRepository currentMissionRepository;
    private final MissionRepository missionsRepository;

    public FindMission(MissionRepository missionsRepository, CurrentMissionRepository currentMissionRepository) {
        m_2.c(missionsRepository, "missionsRepository");
        m_2.c(currentMissionRepository, "currentMissionRepository");
        this.missionsRepository = missionsRepository;
        this.currentMissionRepository = currentMissionRepository;
    }

    public k.a.m_2<Mission> execute() {
        // Each mission found is also stored in currentMissionRepository, which GetCurrentMission
        // reads later.
        k.a.m_2<Mission> maybe = this.missionsRepository.find().m(new f_2<Mission>() {
            @Override
            public final void accept(Mission mission) {
                CurrentMissionRepository repository = FindMission.this.currentMissionRepository;
                m_2.b(mission, "it");
                repository.put(mission);
            }
        });
        m_2.b(maybe, "missionsRepository.find(…ssionRepository.put(it) }");
        return maybe;
    }
}
