/*
 * Adapts the API client's feed call to the FeedService contract. The call carries the session's
 * user tag and player id, and the raw response is turned into a domain Status by StatusFactory.
 * Errors from the client pass through the Single unchanged, with no retry here.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.FeedService
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import io.reactivex.rxjava3.core.Single

internal class FeedApiService(private val apiClient: ApiClient,
                              private val sessionConfiguration: SessionConfiguration) : FeedService {

    override fun feed(): Single<Status> {
        // The session values are read when feed() is called, not when the Single is subscribed.
        return apiClient.feed("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
                .map { StatusFactory.createFrom(it) }
    }
}
