/*
 * Hands out ApiRequest objects keyed by referral. It reuses a stored request while that request is
 * not completed, and otherwise issues one with a new random UUID id.
 */
package com.drabenex.preguntados.idempotence.infrastructure

import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest
import java.util.UUID

open class ApiRequestFactory() {
    private val apiRequestMap:MutableMap<String, ApiRequest> = HashMap()


    fun generateRequestId(): String {
        return UUID.randomUUID().toString()
    }

    fun hasPendingRequest(referral:String):Boolean {
        return apiRequestMap.containsKey(referral) && !apiRequestMap.getValue(referral).isCompleted()
    }

    open fun createRequest(referral:String):ApiRequest {
        // An absent or completed entry falls through, and put then replaces it, so entries are
        // never removed.
        if (hasPendingRequest(referral)) {
            return apiRequestMap.getValue(referral)
        }
        val request = ApiRequest(generateRequestId())
        apiRequestMap.put(referral, request)
        return request
    }

}
