/*
 * Sends collect, dismiss and join calls for a global mission to the MissionClient for one user.
 * Each call first builds an ApiRequest from the referral "global_mission_" plus the mission id and
 * passes that request's id to the client. It then limits the client call to an 8-second timeout
 * and wraps it with retryIfIOException and withApiRequestIdentifier. Join also turns the response
 * into a Mission through the MissionFactory and casts it to InProgressMission.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.service;

import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.core.service.MissionService;
import com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionClient;
import com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionFactory;
import com.drabenex.preguntados.globalmission.v2.infrastructure.representation.FindMissionResponse;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class IdempotenceApiMissionService implements MissionService {

    /**
     * Prefix of the referral given to the request factory; mission 42 gives "global_mission_42".
     */
    private static final String GLOBAL_MISSION_REFERRAL = "global_mission_";
    /**
     * Read as seconds, because every timeout call pairs it with TimeUnit.SECONDS.
     */
    private static final long REQUEST_TIME_OUT = 8;

    public static final Companion Companion = new Companion();

    private final ApiRequestFactory requestFactory;
    private final long userId;
    private final MissionClient missionClient;
    private final MissionFactory missionFactory;


    public IdempotenceApiMissionService(long userId, MissionClient missionClient,
                                        MissionFactory missionFactory) {
        this.userId = userId;
        this.missionClient = missionClient;
        this.missionFactory = missionFactory;
        // The request factory is built by each service instance rather than passed in.
        requestFactory = new ApiRequestFactory();
    }

    private final String createReferral(long missionId) {
        return GLOBAL_MISSION_REFERRAL + String.valueOf(missionId);
    }

    // One request per mission, so retries of the same call share its idempotence id.
    private final ApiRequest createApiRequest(long missionId) {
        return requestFactory.createRequest(createReferral(missionId));
    }

    @Override
    public Completable collect(long missionId) {
        ApiRequest apiRequest = createApiRequest(missionId);
        // The timeout is composed directly on the client call, inside the retry and identifier
        // wrappers.
        Completable singleObservable = missionClient.collectMission(apiRequest.getId(), userId, missionId)
                .timeout(REQUEST_TIME_OUT, TimeUnit.SECONDS);
        return SingleExtensionKt.withApiRequestIdentifier(
                SingleExtensionKt.retryIfIOException(singleObservable, 2L, 2L), apiRequest);
    }

    @Override
    public Completable dismiss(long missionId) {
        ApiRequest apiRequest = createApiRequest(missionId);
        Completable singleObservable = missionClient.dismissMission(apiRequest.getId(), userId, missionId)
                .timeout(REQUEST_TIME_OUT, TimeUnit.SECONDS);
        return SingleExtensionKt.withApiRequestIdentifier(
                SingleExtensionKt.retryIfIOException(singleObservable, 2L, 2L), apiRequest);
    }

    @Override
    public Single<InProgressMission> join(long missionId) {
        ApiRequest apiRequest = createApiRequest(missionId);
        Single<FindMissionResponse> singleObservable = missionClient.joinMission(apiRequest.getId(), userId, missionId)
                .timeout(REQUEST_TIME_OUT, TimeUnit.SECONDS);
        // Join pipeline: response, then Mission built by the factory, then cast. If the built
        // mission is not an InProgressMission, the cast throws inside map, and RxJava delivers
        // that as an error on the returned Single.
        Single<InProgressMission> inProgressMission = SingleExtensionKt.withApiRequestIdentifier(
                SingleExtensionKt.retryIfIOException(singleObservable, 2L, 2L), apiRequest)
                .map(new Function<FindMissionResponse, Mission>() {
                    @Override
                    public Mission apply(FindMissionResponse it) {
                        return toMission(it);
                    }
                }).map(InProgressMissionCaster.INSTANCE);
        return inProgressMission;
    }

    /**
     * Only the nested mission response of the find response is handed to the factory.
     */
    private final Mission toMission(FindMissionResponse response) {
        return missionFactory.createMission(response.getMissionResponse());
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
