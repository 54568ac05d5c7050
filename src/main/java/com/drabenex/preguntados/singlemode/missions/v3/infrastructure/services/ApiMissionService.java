/*
 * Carries out mission operations by calling the remote mission client for one fixed user. find and
 * start turn each MissionResponse into a domain Mission through shared stateless mappers. collect
 * passes the client's completion through unchanged.
 */
package com.drabenex.preguntados.singlemode.missions.v3.infrastructure.services;

import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v3.core.services.MissionService;
import com.drabenex.preguntados.singlemode.missions.v3.infrastructure.services.client.MissionRetrofitClient;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public final class ApiMissionService implements MissionService {

    private final long userId;
    private final MissionRetrofitClient missionClient;

    public ApiMissionService(long userId, MissionRetrofitClient missionClient) {
        this.userId = userId;
        this.missionClient = missionClient;
    }

    @Override
    public Completable collect(int missionId) {
        return this.missionClient.collect(this.userId, missionId);
    }

    @Override
    public Maybe<Mission> find() {
        return this.missionClient.find(this.userId).map(FindMissionMapper.INSTANCE);
    }

    @Override
    public Single<Mission> start(int missionId) {
        // start passes the mission id before the user id, the reverse of the order collect uses.
        return this.missionClient.start(missionId, this.userId).map(StartMissionMapper.INSTANCE);
    }
}
