/*
 * Fetches the events cache lifetime for a user and converts it to whole seconds. Failed requests
 * are resubscribed up to three more times before the error reaches the caller. Conversion happens
 * after retry, so unit errors are not retried.
 */
package com.drabenex.preguntados.analytics.infrastructure.service

import com.drabenex.preguntados.analytics.core.domain.services.CacheDurationService
import com.drabenex.preguntados.analytics.infrastructure.client.EventsTtlClient
import com.drabenex.preguntados.analytics.infrastructure.client.EventsTtlResponse
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class ApiCacheDurationService(
    private val eventsTtlClient: EventsTtlClient,
    private val userId: Long
) : CacheDurationService {

    companion object {
        private const val RETRY_COUNT = 3L
    }

    override fun getSeconds(): Single<Int> {
        return eventsTtlClient.getEventsTtl(userId)
            .retry(RETRY_COUNT)
            .map { it.toSeconds() }
    }

    private fun EventsTtlResponse.toSeconds(): Int {
        // convert truncates toward seconds. For example, duration 2 with units "MINUTES" gives
        // 120, while 1500 MILLISECONDS gives 1.
        return TimeUnit.SECONDS.convert(this.duration.toLong(), this.parseTimeUnit()).toInt()
    }

    private fun EventsTtlResponse.parseTimeUnit(): TimeUnit {
        return try {
            // units must match a TimeUnit constant name exactly, such as "HOURS". Any other value
            // becomes an IllegalArgumentException that fails the Single inside map.
            TimeUnit.valueOf(this.units)
        } catch (e: Exception) { throw IllegalArgumentException("$units is not a valid time unit") }
    }

}
