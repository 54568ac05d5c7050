/*
 * Implements the mission operations over the Retrofit client. It sends the current user's id with
 * each request and converts responses into domain Missions with the stateless mappers.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure.services;

import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.core.services.MissionService;
import com.drabenex.preguntados.triviathon.missions.infrastructure.services.client.MissionRetrofitClient;
import com.drabenex.preguntados.triviathon.session.UserIdProvider;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public final class ApiMissionService implements MissionService {
    private final MissionRetrofitClient missionClient;
    private final long userId;

    public ApiMissionService(UserIdProvider userIdProvider, MissionRetrofitClient missionRetrofitClient) {
        this.missionClient = missionRetrofitClient;
        // The id is parsed once at construction; a non-numeric or null string makes the
        // constructor throw NumberFormatException.
        this.userId = Long.parseLong(userIdProvider.getUserId());
    }

    @Override
    public Completable collect(int i) {
        return this.missionClient.collect(this.userId, i);
    }

    @Override
    public Maybe<Mission> find() {
        Maybe<Mission> missions = this.missionClient.find(this.userId).map(FindMissionMapper.INSTANCE);
        return missions;
    }

    @Override
    public Single<Mission> start(int i) {
        // The client's start takes the int first and the user id second, the reverse of collect.
        Single<Mission> mission = this.missionClient.start(i, this.userId).map(StartMissionMapper.INSTANCE);
        return mission;
    }
}
