package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.service.MissionService;

import java.util.concurrent.Callable;

import k.a.b;

import m.f0.d.m_2;
import m.y;

public class DismissMission {
    private final MissionService missionService;

    public DismissMission(MissionService missionService) {
        m_2.c(missionService, "missionService");
        this.missionService = missionService;
    }

    public b execute(final Mission mission) {
        m_2.c(mission, "mission");
        // The dismiss call runs inside call(), not when execute() is invoked. It returns y.a only
        // because the callable needs a value.
        b completable = b.A(new Callable<Object>() {
            @Override
            public Object call() {
                DismissMission.this.getMissionService().dismiss(mission.getId());
                return y.a;
            }
        });
        m_2.b(completable, "Completable.fromCallable…ice.dismiss(mission.id) }");
        return completable;
    }

    public final MissionService getMissionService() {
        return this.missionService;
    }
}
