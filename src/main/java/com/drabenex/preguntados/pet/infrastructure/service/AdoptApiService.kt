/*
 * Creates a pet with the given name through ApiClient's create endpoint, sending the name in a
 * CreateData body. It then maps the returned StatusData to a domain Status via StatusFactory.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.AdoptService
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class AdoptApiService(private val apiClient: ApiClient,
                      private val sessionConfiguration: SessionConfiguration) : AdoptService {

    /**
     * No retry is applied here, so any request error goes straight to the subscriber.
     */
    override fun adopt(name: String): Single<Status> =
            apiClient.create("1", sessionConfiguration.userTag, sessionConfiguration.playerId, CreateData(name))
                    .map(AdoptStatusMapper)

    object AdoptStatusMapper : Function<StatusData, Status> {
        private fun toStatus(statusData: StatusData) =
                StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }
}
