/*
 * Fetches the current mission by delegating straight to the repository; the Maybe it returns is
 * passed on untouched, so an empty result stays empty and nothing is cached.
 */
package com.drabenex.preguntados.globalmission.v2.core.action;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.core.repository.MissionRepository;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public class FindMission {
    private final MissionRepository missions;

    public FindMission(final MissionRepository missions) {
        Intrinsics.checkParameterIsNotNull(missions, "missions");
        this.missions = missions;
    }

    public Maybe<Mission> execute() {
        return missions.find();
    }
}
