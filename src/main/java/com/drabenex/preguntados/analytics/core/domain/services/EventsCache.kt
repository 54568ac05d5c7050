/*
 * Tracks cache expiry by storing now plus a duration from CacheDurationService in
 * CacheExpirationTime. isExpired compares TimeService's current time against that stored value.
 */
package com.drabenex.preguntados.analytics.core.domain.services

import io.reactivex.rxjava3.core.Single

class EventsCache(
    private val timeService: TimeService,
    private val cacheExpirationTime: CacheExpirationTime,
    private val cacheDuration: CacheDurationService
) {

    fun setExpirationTime(seconds: Int) {
        val time = timeService.now().plusSeconds(seconds)
        cacheExpirationTime.replaceExpirationTime(time)
    }

    fun isExpired(): Boolean {
        val now = timeService.now()
        val expirationDateTime = cacheExpirationTime.getDateTime()
        // A missing expiration counts as expired, but at the exact expiration instant the cache is
        // not yet expired, since isAfter is strict. Example: set at 10:00:00 with 300 seconds, it
        // expires only after 10:05:00.
        return if (expirationDateTime != null) {
            now.isAfter(expirationDateTime)
        } else {
            true
        }
    }

    fun updateExpirationTime(): Single<Int> {
        return cacheDuration.getSeconds()
            .doOnSuccess { setExpirationTime(it) }
    }

}
