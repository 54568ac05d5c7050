/*
 * Loads the current mission for one user from the missions endpoint and turns the response into a
 * domain Mission. The user id is fixed when the repository is built. Each find() call returns a
 * Maybe built on MissionsClient.getMission, whose response is mapped through MissionExtractor.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.MissionRepository;
import com.drabenex.preguntados.missions.v4.infraestructure.repository.mission.MissionExtractor;
import com.drabenex.preguntados.missions.v4.infraestructure.representation.FindMissionResponse;
import com.drabenex.preguntados.missions.v4.infraestructure.representation.MissionResponse;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
public final class ApiMissionsRepository implements MissionRepository {

    private final MissionsClient missionsClient;
    private final long userId;
    private final MissionExtractor missionExtractor;

    public ApiMissionsRepository(MissionsClient missionsClient, long userId, MissionExtractor missionExtractor) {
        Intrinsics.checkParameterIsNotNull(missionsClient, "missionsClient");
        Intrinsics.checkParameterIsNotNull(missionExtractor, "missionExtractor");
        this.missionsClient = missionsClient;
        this.userId = userId;
        this.missionExtractor = missionExtractor;
    }

    @Override
    public io.reactivex.Maybe<Mission> find() {
        // An empty Maybe from the client passes through without calling the mapper, and an error
        // likewise propagates unchanged.
        io.reactivex.Maybe<Mission> missions = missionsClient.getMission(userId).map(new Function<FindMissionResponse, Mission>() {
            @Override
            public final Mission apply(FindMissionResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                MissionExtractor extractor = ApiMissionsRepository.this.missionExtractor;
                MissionResponse missionResponse = it.getMissionResponse();
                // A response with no missionResponse fails here with an exception, which map turns
                // into an error signal instead of a Mission.
                Intrinsics.checkExpressionValueIsNotNull(missionResponse, "it.missionResponse");
                return extractor.extract(missionResponse);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(missions, "missionsClient.getMissio\u2026act(it.missionResponse) }");
        return missions;
    }
}
