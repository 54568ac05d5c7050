/*
 * Requests a food accreditation for the current session's player through ApiClient and turns the
 * StatusData reply into a domain Status. Unlike the sibling services, the call is wrapped by
 * withRetry before mapping. Failures judged to be connection or server errors are handed to the
 * retry extension, and mapping runs only on a successful reply.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.AccreditFoodService
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import com.drabenex.preguntados.rest.error.ServerException
import com.drabenex.preguntados.rxextensions.retry
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.concurrent.TimeoutException
import io.reactivex.rxjava3.functions.Function

class AccreditFoodApiService(private val apiClient: ApiClient,
                             private val sessionConfiguration: SessionConfiguration) : AccreditFoodService {

    /**
     * Sends the header version "1", the session tag, and playerId as the userId path segment.
     */
    override fun accredit(): Single<Status> =
            withRetry(apiClient.accredit("1", sessionConfiguration.userTag, sessionConfiguration.playerId))
                    .map(AccreditFoodStatusMapper)

    /**
     * Only IOException, TimeoutException or ServerException pass the predicate, so any other error
     * reaches the subscriber without a retry.
     */
    private fun withRetry(status: Single<StatusData>): Single<StatusData> =
            status.retry({ it.isConnectionError() || it.isServerError() }, MAX_RETRIES, SECONDS_TO_WAIT_FOR_RETRY)

    private companion object {
        const val MAX_RETRIES = 7L
        const val SECONDS_TO_WAIT_FOR_RETRY = 5L
    }

    private fun Throwable.isConnectionError(): Boolean = this is IOException || this is java.util.concurrent.TimeoutException

    private fun Throwable.isServerError(): Boolean = this is ServerException

    object AccreditFoodStatusMapper : Function<StatusData, Status> {
        private fun toStatus(statusData: StatusData) = StatusFactory.createFrom(statusData)

        override fun apply(t: StatusData): Status = toStatus(t)
    }
}
