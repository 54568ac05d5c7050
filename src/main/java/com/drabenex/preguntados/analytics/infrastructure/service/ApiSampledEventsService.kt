/*
 * Downloads the sampled event names for a user and returns them as a set of Events. A Retrofit
 * client is built inside the Single and the request runs through it. The chain up to the request
 * is retried up to three times before mapping.
 */
package com.drabenex.preguntados.analytics.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.analytics.core.domain.model.Event
import com.drabenex.preguntados.analytics.core.domain.services.SampledEventsService
import com.drabenex.preguntados.analytics.infrastructure.client.SampledEventResponse
import com.drabenex.preguntados.analytics.infrastructure.client.SampledEventsServiceClient
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import io.reactivex.rxjava3.core.Single

class ApiSampledEventsService(
    private val context: Context,
    private val userId: Long
) : SampledEventsService {

    companion object {
        private const val RETRY_COUNT = 3L
    }

    override fun retrieveEvents(): Single<Set<Event>> {
        // fromCallable defers client creation until subscription. Because retry sits after it,
        // each retry also builds a new client.
        return Single.fromCallable { clientFor() }
            .flatMap { it.getSamplingEvents(userId) }
            .retry(RETRY_COUNT)
            .map { it.toEvents() }
    }

    private fun clientFor(): SampledEventsServiceClient = createClient()

    /**
     * Each response entry is passed to the Event constructor, and toSet drops duplicates.
     */
    private fun SampledEventResponse.toEvents(): Set<Event> = this.events.map(::Event).toSet()

    private fun createClient(): SampledEventsServiceClient = PreguntadosRetrofitFactory
        .withDefaultExceptionMapper()
        .createClient(context, SampledEventsServiceClient::class.java)

}
