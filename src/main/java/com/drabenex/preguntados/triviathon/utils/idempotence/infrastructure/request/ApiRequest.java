/*
 * Holds a request id and whether the request has finished. It starts PENDING, and complete() moves
 * it to COMPLETE with no way back.
 */
package com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.request;

import kotlin.jvm.internal.Intrinsics;
public final class ApiRequest {

    private final String id;
    private RequestStatus requestStatus;

    public ApiRequest(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        requestStatus = RequestStatus.PENDING;
    }

    /**
     * Once called, ApiRequestFactory stops reusing this id for its referral.
     */
    public final void complete() {
        requestStatus = RequestStatus.COMPLETE;
    }

    public final boolean isCompleted() {
        return RequestStatus.COMPLETE == requestStatus;
    }

    public final String getId() {
        return this.id;
    }
}
