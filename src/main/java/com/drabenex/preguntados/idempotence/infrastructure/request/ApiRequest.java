/*
 * Holds a request id and a status that starts as PENDING. complete() moves the status one way to
 * COMPLETE, and nothing in the class sets it back.
 */
package com.drabenex.preguntados.idempotence.infrastructure.request;

public final class ApiRequest {

    private final String id;
    private RequestStatus requestStatus;

    public ApiRequest(String id) {
        this.id = id;
        this.requestStatus = RequestStatus.PENDING;
    }

    public final void complete() {
        requestStatus = RequestStatus.COMPLETE;
    }

    public final String getId() {
        return id;
    }

    public final boolean isCompleted() {
        return RequestStatus.COMPLETE == requestStatus;
    }
}
