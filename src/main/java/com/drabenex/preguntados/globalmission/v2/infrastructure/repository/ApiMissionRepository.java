/*
 * Fetches the current user's mission from a remote client and turns the response into a domain
 * Mission. find() asks MissionClient for the response for the stored user id and maps it through
 * MissionFactory, so every parsing rule and failure of the factory reaches callers of find().
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.repository;

import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.core.repository.MissionRepository;
import com.drabenex.preguntados.globalmission.v2.infrastructure.representation.FindMissionResponse;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class ApiMissionRepository implements MissionRepository {

    private final MissionClient missionClient;

    private final MissionFactory missionFactory;

    private final long userId;

    /**
     * Both collaborators are checked for null and the constructor throws if either is missing. The
     * user id is fixed for the life of the instance.
     */
    public ApiMissionRepository(long userId, MissionClient missionClient,
                                MissionFactory missionFactory) {
        Intrinsics.checkParameterIsNotNull(missionClient, "missionClient");
        Intrinsics.checkParameterIsNotNull(missionFactory, "missionFactory");
        this.userId = userId;
        this.missionClient = missionClient;
        this.missionFactory = missionFactory;
    }

    private final Mission toMission(FindMissionResponse findMissionResponse) {
        return missionFactory.createMission(findMissionResponse.getMissionResponse());
    }

    @Override
    public Maybe<Mission> find() {
        // An empty Maybe from the client stays empty. An exception thrown by the factory, such as
        // for an unknown status, reaches the subscriber as the Maybe's error rather than being
        // thrown from find().
        return missionClient.getMission(userId).map(new Function<FindMissionResponse, Mission>() {
            @Override
            public final Mission apply(FindMissionResponse it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return toMission(it);
            }
        });
    }
}
