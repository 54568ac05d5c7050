/*
 * Gives out one ApiRequest per referral string. While the request stored for a referral is not
 * completed, every call returns that same object. Once it is completed, the next call stores and
 * returns a fresh one with a random UUID id.
 */
package com.drabenex.preguntados.idempotence.infrastructure;

import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;

import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiRequestFactory {

    private final Map<String, ApiRequest> apiRequestMap = new HashMap<>();

    public ApiRequest createRequest(String referral) {
        if (hasPendingRequest(referral)) {
            return MapsKt.getValue(apiRequestMap, referral);

        }

        ApiRequest apiRequest = new ApiRequest(generateRequestId());
        // Overwrites any completed request for the same referral, so the map keeps at most one
        // entry per referral.
        apiRequestMap.put(referral, apiRequest);
        return apiRequest;
    }

    private boolean hasPendingRequest(String referral) {
        return apiRequestMap.containsKey(referral) && !MapsKt.getValue(apiRequestMap, referral).isCompleted();
    }

    private String generateRequestId() {
        return UUID.randomUUID().toString();
    }
}
