/*
 * Posts a starve request for the current session's player, identified by the session tag header
 * and playerId in the path, and converts the StatusData reply to a domain Status via
 * StatusFactory. Errors from the call are passed on unchanged, with no retry.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.StarveService
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ApiStarveService(private val apiClient: ApiClient,
                       private val sessionConfiguration: SessionConfiguration) : StarveService {

    override fun starve(): Single<Status> =
            apiClient.starve("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
                    .map(ApiStarveStatusMapper)

    object ApiStarveStatusMapper : Function<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }
}
