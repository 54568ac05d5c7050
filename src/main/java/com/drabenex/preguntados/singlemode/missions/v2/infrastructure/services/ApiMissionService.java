/*
 * Implements MissionService over MissionRetrofitClient, adding the user id given at construction
 * to every request. find and start convert each MissionResponse into a Mission through shared
 * stateless mapper instances. collect returns the client's Completable untouched.
 */
package com.drabenex.preguntados.singlemode.missions.v2.infrastructure.services;

import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v2.core.services.MissionService;
import com.drabenex.preguntados.singlemode.missions.v2.infrastructure.services.client.MissionRetrofitClient;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiMissionService implements MissionService {

    private final long userId;
    private final MissionRetrofitClient missionClient;

    public ApiMissionService(long userId, MissionRetrofitClient missionRetrofitClient) {
        Intrinsics.checkParameterIsNotNull(missionRetrofitClient, "missionClient");
        this.userId = userId;
        this.missionClient = missionRetrofitClient;
    }

    @Override
    public Completable collect(int missionId) {
        return this.missionClient.collect(this.userId, missionId);
    }

    @Override
    public Maybe<Mission> find() {
        // An empty Maybe from the client stays empty, because the map step runs only on an emitted
        // response.
        Maybe map = this.missionClient.find(this.userId).map(FindMissionMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "missionClient.find(userId).map { it.toMission() }");
        return map;
    }

    @Override
    public Single<Mission> start(int missionId) {
        // Here the client takes the mission id before the user id, the reverse of the argument
        // order used in collect.
        Single map = this.missionClient.start(missionId, this.userId).map(StartMissionMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "missionClient.start(miss\u2026d).map { it.toMission() }");
        return map;
    }
}
