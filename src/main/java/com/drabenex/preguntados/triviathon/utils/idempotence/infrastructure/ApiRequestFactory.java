/*
 * Hands out one ApiRequest per referral string, so repeated calls for the same referral reuse one
 * id until that request is marked complete. The map keeps the latest request for each referral. A
 * completed entry is replaced by a new request with a fresh random UUID id.
 */
package com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure;

import com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
public class ApiRequestFactory {

    private final Map<String, ApiRequest> apiRequestMap = new HashMap<>();

    private String generateRequestId() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
        return uuid;
    }

    private boolean isRequestPending(String referral) {
        // False for an unknown referral and also for a completed one, so both cases lead
        // createRequest to build a new request.
        return apiRequestMap.containsKey(referral) && !MapsKt.getValue(apiRequestMap, referral).isCompleted();
    }

    public ApiRequest createRequest(String referral) {
        Intrinsics.checkParameterIsNotNull(referral, "referral");

        if (isRequestPending(referral)) {
            return MapsKt.getValue(apiRequestMap, referral);
        } else {
            ApiRequest apiRequest = new ApiRequest(generateRequestId());
            apiRequestMap.put(referral, apiRequest);
            return apiRequest;
        }
    }
}
