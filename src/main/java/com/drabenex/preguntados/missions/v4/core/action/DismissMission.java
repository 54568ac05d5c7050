/*
 * Use case that dismisses a mission by id through MissionService and exposes the result as a
 * Completable. The Completable completes when dismiss returns and errors if dismiss throws.
 */
package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.service.MissionService;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
public class DismissMission {
    private final MissionService missionService;

    public DismissMission(MissionService missionService) {
        Intrinsics.checkParameterIsNotNull(missionService, "missionService");
        this.missionService = missionService;
    }

    /**
     * The mission is final so the callable can read its id later; each subscription repeats the
     * dismiss call.
     */
    public Completable execute(final Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        // The dismiss call runs inside call(), not when execute() is invoked. It returns Unit.INSTANCE only
        // because the callable needs a value.
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                DismissMission.this.getMissionService().dismiss(mission.getId());
                return Unit.INSTANCE;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable…ice.dismiss(mission.id) }");
        return completable;
    }

    /**
     * Read by the callable at subscription time; the service is fixed at construction.
     */
    public final MissionService getMissionService() {
        return this.missionService;
    }
}
