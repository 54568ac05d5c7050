/*
 * Tells the server that the current session's player is leaving the pet, posting to the leave
 * endpoint with version "1", the session tag and playerId. It converts the returned StatusData to
 * a domain Status through StatusFactory, and request errors propagate without retry.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.LeaveService
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ApiLeaveService(private val apiClient: ApiClient,
                      private val sessionConfiguration: SessionConfiguration) : LeaveService {

    override fun leave(): Single<Status> =
            apiClient.leave("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
                    .map(ApiLeaveStatusMapper)

    object ApiLeaveStatusMapper : Function<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }
}
