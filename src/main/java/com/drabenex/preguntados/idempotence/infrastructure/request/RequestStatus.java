/*
 * Two states of a request: still pending or complete.
 */
package com.drabenex.preguntados.idempotence.infrastructure.request;

public enum RequestStatus {
    PENDING, COMPLETE
}
