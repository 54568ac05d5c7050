package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.LeaveService
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import ht.d0_2
import lt.o_2

class ApiLeaveService(private val apiClient: ApiClient,
                      private val sessionConfiguration: SessionConfiguration) : LeaveService {

    /**
     * Sends no body; the returned status is converted by StatusFactory.createFrom through
     * ApiLeaveStatusMapper, with no retry on failure.
     */
    override fun leave(): d0_2<Status> =
            apiClient.leave("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
                    .z(ApiLeaveStatusMapper)

    object ApiLeaveStatusMapper : o_2<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }
}
