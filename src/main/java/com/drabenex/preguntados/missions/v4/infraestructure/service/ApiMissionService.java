/*
 * Calls the missions backend through MissionsClient on behalf of one user. collect turns the
 * server's collected-mission reply into a domain reward, while start and dismiss fire their calls
 * and drop the outcome. Each call first builds an ApiRequest from "mission_" plus the mission id
 * and passes that request's id to the client. It then caps the client call at 8 seconds, wraps it
 * in retryIfIOException and tags the stream with the same request through
 * withApiRequestIdentifier.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.service;

import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CardCollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CoinsCollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.CollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.EmptyCollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.GemsCollectedReward;
import com.drabenex.preguntados.missions.v4.core.domain.reward.collected.LivesCollectedReward;
import com.drabenex.preguntados.missions.v4.core.service.MissionService;
import com.drabenex.preguntados.missions.v4.infraestructure.repository.MissionsClient;
import com.drabenex.preguntados.missions.v4.infraestructure.representation.CardReward;
import com.drabenex.preguntados.missions.v4.infraestructure.representation.CollectedMission;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
public final class ApiMissionService implements MissionService {

    private static final String MISSION_REFERRAL = "mission_";
    @Deprecated
    public static final Companion Companion = new Companion(null);
    private final ApiRequestFactory requestFactory;
    private final MissionsClient missionClient;
    /**
     * The user this service was built for; it is sent on every client call alongside the request
     * id and the mission id.
     */
    private final long userId;

    public ApiMissionService(MissionsClient missionClient, long userId,
                             ApiRequestFactory requestFactory) {
        this.missionClient = missionClient;
        this.userId = userId;
        this.requestFactory = requestFactory;
    }

    private CardCollectedReward cardCollectedReward(CardReward cardReward) {
        return new CardCollectedReward(cardReward);
    }

    /**
     * Maps the reply's type string to a reward. CARD takes the first entry of getCards; COINS,
     * GEMS and LIVES take getQuantity; any other type gives an EmptyCollectedReward. A null type
     * throws NullPointerException from the string switch, and a CARD reply with an empty card list
     * throws NoSuchElementException from first. Inside collect's map, either exception becomes the
     * Single's error.
     */
    private CollectedReward asCollectedReward2(CollectedMission it) {
        String type = it.getType();
        switch (type) {
            case "CARD":
                return cardCollectedReward(CollectionsKt.first(it.getCards()));
            case "COINS":
                return new CoinsCollectedReward(it.getQuantity());
            case "GEMS":
                return new GemsCollectedReward(it.getQuantity());
            case "LIVES":
                return new LivesCollectedReward(it.getQuantity());
            default:
                return new EmptyCollectedReward();
        }
    }

    @Override
    public Single<CollectedReward> collect(long missionId) {
        ApiRequest request = createMissionRequest(missionId);
        // The ApiRequest is built as soon as collect is called, before anything subscribes. The
        // 8-second timeout wraps only the client call, which is then handed to the retry helper.
        Single<CollectedMission> collectedMissionRes = SingleExtensionKt.retryIfIOException(missionClient.collectMission(request.getId(), userId, missionId).timeout(8L, TimeUnit.SECONDS), 2L, 2L);
        Single<CollectedReward> collectedRewardRes = SingleExtensionKt.withApiRequestIdentifier(collectedMissionRes, request).map(it -> asCollectedReward2(it));
        return collectedRewardRes;
    }

    private ApiRequest createMissionRequest(long missionId) {
        String requestIdentifier = buildRequestIdentifier(missionId);
        return requestFactory.createRequest(requestIdentifier);
    }

    @Override
    public void dismiss(long missionId) {
        ApiRequest request = createMissionRequest(missionId);
        Completable dismissRes = missionClient.dismissMission(request.getId(), userId, missionId).timeout(8L, TimeUnit.SECONDS);
        // Subscribed at once with empty callbacks, so the caller gets no result and any error,
        // including a timeout, is dropped. The returned Disposable is discarded, so nothing here
        // can cancel the call.
        SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(dismissRes, 2L, 2L), request).subscribe(() -> { }, throwable -> { });
    }

    @Override
    public void start(long missionId) {
        ApiRequest request = createMissionRequest(missionId);
        Completable startRes = missionClient.startMission(request.getId(), userId, missionId).timeout(8L, TimeUnit.SECONDS);
        // The same fire-and-forget pattern as dismiss, using startMission instead.
        SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(startRes, 2L, 2L), request).subscribe(() -> { }, throwable -> { });
    }

    private String buildRequestIdentifier(long missionId) {
        // For missionId 42 this returns "mission_42".
        return MISSION_REFERRAL + missionId;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
