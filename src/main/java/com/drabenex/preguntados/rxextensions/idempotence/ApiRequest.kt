/*
 * Holds one request id with a status that starts PENDING and only moves to COMPLETE through
 * complete(), never back.
 */
package com.drabenex.preguntados.rxextensions.idempotence

import com.drabenex.preguntados.idempotence.infrastructure.request.RequestStatus

class ApiRequest(val id: String) {

    private var requestStatus: RequestStatus = RequestStatus.PENDING

    fun complete() {
        requestStatus = RequestStatus.COMPLETE
    }

    fun isCompleted() = RequestStatus.COMPLETE == requestStatus

}
