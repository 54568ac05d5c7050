/*
 * The two states an ApiRequest moves through, PENDING then COMPLETE.
 */
package com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.request;

public enum RequestStatus {
    PENDING,
    COMPLETE
}
