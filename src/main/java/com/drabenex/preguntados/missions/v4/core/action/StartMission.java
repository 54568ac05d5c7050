/*
 * Starts a mission by id through MissionService and returns the result as a Completable.
 * Completable.defer postpones the start call until subscription, and each subscription makes the
 * call again. Once the call returns, the Completable completes; if start throws, defer turns that
 * into an error.
 */
package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.service.MissionService;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import kotlin.jvm.internal.Intrinsics;
public class StartMission {
    private final MissionService missionService;

    public StartMission(MissionService missionService) {
        Intrinsics.checkParameterIsNotNull(missionService, "missionService");
        this.missionService = missionService;
    }

    public Completable execute(final Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        Completable completable = Completable.defer(new Callable<CompletableSource>() {
            @Override
            public final Completable call() {
                StartMission.this.getMissionService().start(mission.getId());
                return Completable.complete();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.defer {\n    …pletable.complete()\n    }");
        return completable;
    }

    public final MissionService getMissionService() {
        return this.missionService;
    }
}
