/*
 * Keeps one ApiRequest per referral and reuses it while it is pending, so repeated calls for that
 * referral share one id.
 */
package com.drabenex.preguntados.rxextensions.idempotence

import java.util.UUID

open class ApiRequestFactory {

    private val apiRequestMap: MutableMap<String, ApiRequest> = HashMap()

    fun generateId() = UUID.randomUUID().toString()

    fun hasPendingRequest(referral: String) =
        apiRequestMap.containsKey(referral) &&
                !apiRequestMap.getValue(referral).isCompleted()

    open fun createRequest(referral: String) =
        if (hasPendingRequest(referral))
            apiRequestMap.getValue(referral)
        else
            ApiRequest(generateId()).apply {
                // Overwrites any completed entry for this referral, so the map holds at most one
                // request per referral.
                apiRequestMap[referral] = this
            }
}
