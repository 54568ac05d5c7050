package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.MissionRepository;
import com.drabenex.preguntados.missions.v4.infraestructure.repository.mission.MissionExtractor;
import com.drabenex.preguntados.missions.v4.infraestructure.representation.FindMissionResponse;
import com.drabenex.preguntados.missions.v4.infraestructure.representation.MissionResponse;

import k.a.l0.n_2;

import m.f0.d.m_2;

/**
 * Reads the mission for the single user id fixed at construction. Every find() asks missionsClient
 * for that id.
 */
public final class ApiMissionsRepository implements MissionRepository {

    private final MissionsClient missionsClient;
    private final long userId;
    private final MissionExtractor missionExtractor;

    public ApiMissionsRepository(MissionsClient missionsClient, long userId, MissionExtractor missionExtractor) {
        m_2.c(missionsClient, "missionsClient");
        m_2.c(missionExtractor, "missionExtractor");
        this.missionsClient = missionsClient;
        this.userId = userId;
        this.missionExtractor = missionExtractor;
    }

    @Override
    public k.a.m_2<Mission> find() {
        // Each FindMissionResponse is reduced to its missionResponse. missionExtractor alone
        // decides how that becomes a Mission.
        k.a.m_2<Mission> missions = missionsClient.getMission(userId).y(new n_2<FindMissionResponse, Mission>() {
            @Override
            public final Mission apply(FindMissionResponse it) {
                m_2.c(it, "it");
                MissionExtractor extractor = ApiMissionsRepository.this.missionExtractor;
                MissionResponse missionResponse = it.getMissionResponse();
                m_2.b(missionResponse, "it.missionResponse");
                return extractor.extract(missionResponse);
            }
        });
        m_2.b(missions, "missionsClient.getMissio\u2026act(it.missionResponse) }");
        return missions;
    }
}
