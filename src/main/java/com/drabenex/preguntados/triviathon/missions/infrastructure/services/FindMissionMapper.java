/*
 * Stateless function, shared through a single instance, that turns a find response into a domain
 * Mission by delegating to the response's own conversion.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure.services;

import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.infrastructure.services.client.MissionResponse;

import io.reactivex.functions.Function;

final class FindMissionMapper implements Function<MissionResponse, Mission> {
    public static final FindMissionMapper INSTANCE = new FindMissionMapper();

    FindMissionMapper() {
    }

    @Override
    public final Mission apply(MissionResponse missionResponse) {
        return missionResponse.toMission();
    }
}
