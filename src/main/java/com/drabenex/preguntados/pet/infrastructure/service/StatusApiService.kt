/*
 * Fetches the pet status from the API client, passing a fixed "1" plus the session's user tag and
 * player id. Network and server failures are retried, using the attempt count and delay from the
 * companion constants. The result is then mapped to the domain Status through StatusFactory.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.SessionConfiguration
import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.service.StatusService
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory
import com.drabenex.preguntados.rest.error.ServerException
import com.drabenex.preguntados.rxextensions.retry
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.concurrent.TimeoutException

class StatusApiService(private val apiClient: ApiClient, private val sessionConfiguration: SessionConfiguration) :
    StatusService {

    override fun findStatus(): Single<Status> =
        apiClient.findStatus("1", sessionConfiguration.userTag, sessionConfiguration.playerId)
            .withRetry()
            .map { StatusFactory.createFrom(it) }

    private fun Single<StatusData>.withRetry(): Single<StatusData> {
        // The predicate accepts only IOException, TimeoutException and ServerException, so any
        // other error, including a failure inside StatusFactory after this step, is not retried
        // here.
        return retry(
            { it.isNetworkError() || it.isServerError() },
            MAX_RETRIES, SECONDS_TO_WAIT_FOR_RETRY
        )
    }

    private fun Throwable.isNetworkError(): Boolean = this is IOException || this is TimeoutException

    private fun Throwable.isServerError(): Boolean = this is ServerException

    private companion object {
        const val MAX_RETRIES = 7L
        const val SECONDS_TO_WAIT_FOR_RETRY = 5L
    }
}
