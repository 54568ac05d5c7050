/*
 * Stateless function, used through its single instance, that converts a start response into a
 * domain Mission using the response's own conversion.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure.services;

import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.infrastructure.services.client.MissionResponse;

import io.reactivex.functions.Function;

final class StartMissionMapper implements Function<MissionResponse, Mission> {
    public static final StartMissionMapper INSTANCE = new StartMissionMapper();

    StartMissionMapper() {
    }

    @Override
    public final Mission apply(MissionResponse missionResponse) {
        return missionResponse.toMission();
    }
}
