/*
 * Records the outcome of one prebid request to a single provider: the provider's id and monitoring
 * flag, the request, its CPM, whether it timed out, and the elapsed time. The factories take these
 * values from the provider and a StopWatch. A success takes its CPM from the provider, and a
 * failure is stored as a timeout. The result then turns itself into named event properties, but
 * only for monitored providers.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid

import com.drabenex.ads.core.utils.AdsUtil
import java.math.BigDecimal

data class PrebidResult<T>(
    val providerId: String,
    val shouldBeMonitored: Boolean,
    val request: T?,
    val cpm: BigDecimal?,
    val timeout: Boolean,
    val executionTime: Long,
) {

    companion object {

        /**
         * Timeout is false here even when request is null; in that case cpm is also null, because
         * extractCpm skips the provider.
         */
        fun <T> success(
            provider: RequestProvider<T>,
            request: T?,
            stopWatch: StopWatch
        ) = PrebidResult(
            provider.id,
            provider.shouldBeMonitored,
            request,
            extractCpm(provider, request),
            false,
            stopWatch.elapsedMillis,
        )

        private fun <T> extractCpm(
            provider: RequestProvider<T>, request: T?
        ): BigDecimal? = request?.let { provider.getCpmFromRequest(it) }

        /**
         * Every failure is recorded as timeout = true with no request and no CPM, so a failed call
         * and a real timeout look the same in the event properties.
         */
        fun <T> failed(
            provider: RequestProvider<T>,
            stopWatch: StopWatch
        ) = PrebidResult<T>(
            provider.id,
            provider.shouldBeMonitored,
            null,
            null,
            true,
            stopWatch.elapsedMillis
        )
    }

    /**
     * For providerId "abc" and cpm 1.25 this gives [("abc_prebid_cpm", 1.25)]; with a null cpm it
     * gives an empty list.
     */
    fun cpmEntry(): List<Pair<String, BigDecimal>> = cpm?.let { listOf("${providerId}_prebid_cpm" to it) } ?: emptyList()

    /**
     * A monitored provider yields two or three pairs, depending on whether a CPM exists; an
     * unmonitored one yields nothing.
     */
    fun toEventProperties(): List<Pair<String, Any>> = if (shouldBeMonitored) {
        listOf<Pair<String, Any>>(
            "${providerId}_prebid_time" to AdsUtil.getMillis(executionTime),
            "${providerId}_prebid_timeout" to timeout
        ) + cpmEntry()
    } else {
        listOf()
    }
}
