package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.service.MissionService;

import java.util.concurrent.Callable;

import k.a.b;
import k.a.f_2;

import m.f0.d.m_2;

public class StartMission {
    private final MissionService missionService;

    public StartMission(MissionService missionService) {
        m_2.c(missionService, "missionService");
        this.missionService = missionService;
    }

    public b execute(final Mission mission) {
        m_2.c(mission, "mission");
        // The start call runs inside call(), not when execute() is invoked. After it returns,
        // completion is signalled.
        b completable = b.m(new Callable<f_2>() {
            @Override
            public final b call() {
                StartMission.this.getMissionService().start(mission.getId());
                return b.i();
            }
        });
        m_2.b(completable, "Completable.defer {\n    …pletable.complete()\n    }");
        return completable;
    }

    public final MissionService getMissionService() {
        return this.missionService;
    }
}
