/*
 * Collects a bonus through the HTTP API client on behalf of one fixed user. Each call derives an
 * idempotence request from the bonus day, sends the collect call with that request's id, caps it
 * with an eight-second timeout, wraps it in an IO-exception retry and finally tags the result with
 * the same request.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.service;

import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus;
import com.drabenex.preguntados.daily.bonus.v1.core.service.DailyBonusService;
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.repository.DailyBonusApiClient;
import com.drabenex.preguntados.idempotence.infrastructure.ApiRequestFactory;
import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;
import com.drabenex.preguntados.rxjava.extension.SingleExtensionKt;

import io.reactivex.Completable;

import java.util.concurrent.TimeUnit;

public final class ApiDailyBonusService implements DailyBonusService {

    private final long userId;
    private final DailyBonusApiClient dailyBonusApiClient;
    private final ApiRequestFactory requestFactory;

    public ApiDailyBonusService(long userId, DailyBonusApiClient dailyBonusApiClient,
                                ApiRequestFactory requestFactory) {
        this.userId = userId;
        this.dailyBonusApiClient = dailyBonusApiClient;
        this.requestFactory = requestFactory;
    }

    /**
     * The factory key is the bonus day as a string, e.g. day 3 gives "3", so repeated collects of
     * one day pass the factory the same key.
     */
    private ApiRequest buildRequest(Bonus bonus) {
        return requestFactory.createRequest(String.valueOf(bonus.getDay()));
    }

    @Override
    public Completable collect(Bonus bonus) {
        ApiRequest request = buildRequest(bonus);
        // The request id, the user and a body carrying only the day go to the client; the timeout
        // is attached before the retry wrapper is applied.
        Completable collectSingle = dailyBonusApiClient.collectDailyBonus(request.getId(), userId, ApiDailyBonusServiceKt.toCollectRequest(bonus))
                .timeout(8L, TimeUnit.SECONDS);
        // The request object whose id was sent is the one handed to the identifier wrapper, so
        // both steps refer to a single request.
        return SingleExtensionKt.withApiRequestIdentifier(
                SingleExtensionKt.retryIfIOException(collectSingle, 2, 2),
                request);
    }
}
