/*
 * Converts a MissionResponse into a Mission for the find call, as one stateless shared instance
 * used with RxJava's map.
 */
package com.drabenex.preguntados.singlemode.missions.v3.infrastructure.services;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v3.infrastructure.services.client.MissionResponse;

import io.reactivex.functions.Function;

final class FindMissionMapper<T, R> implements Function {

    public static final FindMissionMapper INSTANCE = new FindMissionMapper();

    FindMissionMapper() {
    }

    public final Mission apply(MissionResponse missionResponse) {
        return missionResponse.toMission();
    }

    /**
     * RxJava calls this raw-type bridge; any value that is not a MissionResponse fails with
     * ClassCastException.
     */
    @Override
    public Object apply(Object response) {
        return apply((MissionResponse) response);
    }
}
