/*
 * Performs collect, dismiss and start for one user through StackChallengeClient, wrapping each
 * call the same way. Each action creates an ApiRequest from requestFactory keyed by
 * "stack_challenge_<id>". The request's id goes into the X-REQUEST-ID header. Each attempt is
 * bounded to 8 seconds and wrapped with retryIfIOException(…, 2, 2). The result is then passed
 * through withApiRequestIdentifier with the same request. The timeout sits inside the retry
 * wrapper, so it limits each subscription of the call rather than the total across retries.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.service;

import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;
import com.drabenex.preguntados.stackchallenge.v2.core.service.StackChallengeService;
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.StackChallengeClient;

import io.reactivex.Completable;

import java.util.concurrent.TimeUnit;

public final class ApiStackChallengeService implements StackChallengeService {
    private static final String STACK_CHALLENGE_REFERRAL = "stack_challenge_";

    @Deprecated
    public static final ServiceCompanion Companion = new ServiceCompanion();

    private static final class ServiceCompanion {
        private ServiceCompanion() {
        }
    }

    private final StackChallengeClient stackChallengeClient;
    private final long userId;
    private final ApiRequestFactory requestFactory;

    public ApiStackChallengeService(long userId, StackChallengeClient stackChallengeClient, ApiRequestFactory requestFactory) {
        this.userId = userId;
        this.stackChallengeClient = stackChallengeClient;
        this.requestFactory = requestFactory;
    }

    /**
     * The client call is built here, but Retrofit sends nothing until the Completable is
     * subscribed.
     */
    private final Completable callCollect(ApiRequest request, long stackChallengeId) {
        return this.stackChallengeClient.collect(request.getId(), this.userId, stackChallengeId);
    }

    private final Completable callDismiss(ApiRequest request, long stackChallengeId) {
        return this.stackChallengeClient.dismiss(request.getId(), this.userId, stackChallengeId);
    }

    private final Completable callStart(ApiRequest request, long stackChallengeId) {
        return this.stackChallengeClient.start(request.getId(), this.userId, stackChallengeId);
    }

    public Completable collect(long stackChallengeId) {
        // The request is created once per invocation, outside the retry. Every retry therefore
        // resends the same X-REQUEST-ID, letting the server treat them as one operation.
        ApiRequest apiRequest = createApiRequest(stackChallengeId);
        return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(callCollect(apiRequest, stackChallengeId).timeout(8, TimeUnit.SECONDS), 2, 2), apiRequest);
    }

    public Completable dismiss(long stackChallengeId) {
        ApiRequest apiRequest = createApiRequest(stackChallengeId);
        return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(callDismiss(apiRequest, stackChallengeId).timeout(8, TimeUnit.SECONDS), 2, 2), apiRequest);
    }

    public Completable start(long stackChallengeId) {
        ApiRequest apiRequest = createApiRequest(stackChallengeId);
        return SingleExtensionKt.withApiRequestIdentifier(SingleExtensionKt.retryIfIOException(callStart(apiRequest, stackChallengeId).timeout(8, TimeUnit.SECONDS), 2, 2), apiRequest);
    }

    private final ApiRequest createApiRequest(long stackChallengeId) {
        return this.requestFactory.createRequest(buildReferralKey(stackChallengeId));
    }

    /**
     * Example: id 42 gives "stack_challenge_42". Collect, dismiss and start on one challenge share
     * this key, so only requestFactory determines whether their ApiRequests differ.
     */
    private final String buildReferralKey(long stackChallengeId) {
        return "stack_challenge_" + stackChallengeId;
    }
}
