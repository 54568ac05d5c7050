package com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.request;

import m.f0.d.m_2;

/**
 * Holds a request id and a status that starts PENDING and can only move to COMPLETE.
 */
public final class ApiRequest {

    private final String id;
    private RequestStatus requestStatus;

    public ApiRequest(String id) {
        m_2.c(id, "id");
        this.id = id;
        requestStatus = RequestStatus.PENDING;
    }

    /**
     * One-way and repeatable: no method sets the status back to PENDING.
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
