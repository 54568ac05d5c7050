/*
 * Converts a MissionResponse into a Mission for start in ApiMissionService, through one shared
 * stateless INSTANCE. The untyped apply from Function casts to MissionResponse and calls the typed
 * apply, which rejects null before calling toMission.
 */
package com.drabenex.preguntados.singlemode.missions.v2.infrastructure.services;

import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v2.infrastructure.services.client.MissionResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class StartMissionMapper<T, R> implements Function {
    public static final StartMissionMapper INSTANCE = new StartMissionMapper<>();

    StartMissionMapper() {
    }

    public final Mission apply(MissionResponse missionResponse) {
        Intrinsics.checkParameterIsNotNull(missionResponse, "it");
        return missionResponse.toMission();
    }

    @Override
    public Object apply(Object o) {
        return apply((MissionResponse) o);
    }
}
