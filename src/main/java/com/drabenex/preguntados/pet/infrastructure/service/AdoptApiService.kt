package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.AdoptService
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import ht.d0_2
import lt.o_2

class AdoptApiService(private val apiClient: ApiClient,
                      private val sessionConfiguration: SessionConfiguration) : AdoptService {

    /**
     * The chosen name is sent as the JSON body with key "name"; no retry wraps this call, so the
     * first failure reaches the caller.
     */
    override fun adopt(name: String): d0_2<Status> =
            apiClient.create("1", sessionConfiguration.userTag, sessionConfiguration.playerId, CreateData(name))
                    .z(AdoptStatusMapper)

    object AdoptStatusMapper : o_2<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }
}
