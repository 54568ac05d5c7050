package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.CurrentMissionRepository;

import h.c.a.i_2;

import java.util.concurrent.Callable;

import k.a.c0;

import m.f0.d.m_2;

public class GetCurrentMission {
    private final CurrentMissionRepository currentMissionRepository;

    public GetCurrentMission(CurrentMissionRepository currentMissionRepository) {
        m_2.c(currentMissionRepository, "currentMissionRepository");
        this.currentMissionRepository = currentMissionRepository;
    }

    public c0<i_2<Mission>> execute() {
        // The repository is read inside call(), so the result reflects its contents at that moment
        // rather than when execute() was invoked.
        c0<i_2<Mission>> single = c0.y(new Callable<i_2<Mission>>() {
            @Override
            public final i_2<Mission> call() {
                return GetCurrentMission.this.currentMissionRepository.find();
            }
        });
        m_2.b(single, "Single.fromCallable {\n  …onRepository.find()\n    }");
        return single;
    }
}
