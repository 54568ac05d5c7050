/*
 * Holds a request id with a status that starts pending and becomes complete once complete() is
 * called.
 */
package com.drabenex.preguntados.idempotence.infrastructure.request

class ApiRequest(
    val id: String
) {

    private var requestStatus: RequestStatus = RequestStatus.PENDING

    fun complete() {
        requestStatus = RequestStatus.COMPLETE
    }

    fun isCompleted(): Boolean = RequestStatus.COMPLETE == requestStatus
}
