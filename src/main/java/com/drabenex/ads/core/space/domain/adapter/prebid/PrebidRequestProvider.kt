/*
 * Fans one ad request out to several request providers at once, each limited by a timeout, then
 * merges the requests that came back into one and hands it to the caller on the main thread. Each
 * run first stores CPM properties and emits a prebid stats event to observers, and only then
 * delivers the merged request. The stored CPM properties stay until the next run replaces them,
 * and getEventExtraProperties attaches them to impression events.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.AdsLoggerTag
import com.drabenex.ads.core.utils.AdsUtil
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class PrebidRequestProvider<T : Any>(
    private val providers: List<RequestProvider<T>>,
    private val requestMergerFactory: () -> RequestMerger<T>,
    private val adConfig: AdSpaceConfiguration,
    private val statsFactory: PrebidStatsFactory<T>,
    private val timeout: Long = 4000,
    private val createDefaultRequest: () -> T,
    private val postPrebidTransformation: (adRequest: T) -> T,
    private val coroutineContext: CoroutineContext = Dispatchers.Default,
    private val observableSupport: ObservableSupport<AdSpaceEvent> = ObservableSupport<AdSpaceEvent>()
) :
    RequestProvider<T>, Observable<AdSpaceEvent> by observableSupport {

    /**
     * Null until the first provide run finishes; every later run overwrites it with that run's
     * results.
     */
    private var cpmProperties: Map<String, Any>? = null

    init {
        // Rejects an empty list at construction, but filterEnabledProviders can still leave no
        // providers, in which case the default request is delivered.
        check(providers.isNotEmpty()) { "Providers list cannot be empty" }
    }

    /**
     * Reports a fixed id for this composite provider.
     */
    override fun getId(): String = "multi"

    override fun getShouldBeMonitored(): Boolean = false

    /**
     * Always enabled, so the choice of providers happens in filterEnabledProviders instead.
     */
    override fun isEnabledFor(adAdapterConfiguration: AdAdapterConfiguration): Boolean = true

    override fun provide(
        adAdapterConfiguration: AdAdapterConfiguration,
        requestConfig: RequestConfig,
        onRequestReceived: (T) -> Unit
    ) {
        // Each call starts its own scope that nothing else holds, so provide returns at once and
        // the work runs in the background.
        CoroutineScope(coroutineContext).launch {
            val start = System.currentTimeMillis()
            val selectedProviders = filterEnabledProviders(adAdapterConfiguration)
            // Enabled providers run concurrently, and awaitAll waits for every one; a failing or
            // slow provider yields a failed result instead of an exception.
            val results = selectedProviders.map { provider ->
                async {
                    retrieveAdRequestFor(provider, requestConfig, timeout)
                }
            }.awaitAll().toList()
            // Wall-clock time for the whole fan-out, so two providers finishing at 300 ms and 1200
            // ms give about 1200 ms.
            val prebidTimeMillis = System.currentTimeMillis() - start
            storeCpmProperties(results)
            notifyStats(results, AdsUtil.getMillis(prebidTimeMillis))
            notifyRequest(onRequestReceived, results)
        }
    }

    private suspend fun notifyRequest(
        onRequestReceived: (T) -> Unit,
        results: List<PrebidResult<T>>
    ) {
        // Merging and the caller's callback both run on the main dispatcher.
        withContext(Dispatchers.Main) {
            val mergedRequest = mergeResults(results)
            onRequestReceived.invoke(postPrebidTransformation.invoke(mergedRequest))

        }
    }

    private fun mergeResults(results: List<PrebidResult<T>>): T {
        val merger = requestMergerFactory.invoke()
        // Failed results carry no request and are dropped here.
        val mergedRequest = mergeRequests(merger, results.mapNotNull { it.request })
        return mergedRequest
    }


    private fun mergeRequests(merger: RequestMerger<T>, requests: List<T>?): T =
        when {
            // With no successful requests, the default request is used; with requests a, b and c
            // the result is merge(merge(a, b), c).
            requests.isNullOrEmpty() -> createDefaultRequest.invoke()
            else -> requests.reduce { acc, next -> merger.merge(acc, next) }
        }

    private fun storeCpmProperties(results: List<PrebidResult<T>>) {
        cpmProperties = statsFactory.buildCpmProperties(results)
    }

    private fun notifyStats(results: List<PrebidResult<T>>, elapsedTime: Long) {
        val event = statsFactory.buildPrebidEvent(results, elapsedTime)
        observableSupport.notify(event)
    }

    private suspend fun retrieveAdRequestFor(
        requestProvider: RequestProvider<T>,
        requestConfig: RequestConfig,
        timeout: Long
    ): PrebidResult<T> {
        val stopWatch = StopWatch()
        return try {
            // When the timeout expires, withTimeout throws a cancellation exception, which the
            // catch below turns into a failed result.
            withTimeout(timeout) {
                val request = requestProvider(requestProvider, requestConfig)
                stopWatch.stop()
                when (request) {
                    // A provider that answers with null counts as failed, not as an empty success.
                    null -> PrebidResult.failed(requestProvider, stopWatch)
                    else -> PrebidResult.success(requestProvider, request, stopWatch)
                }
            }
        } catch (exception: Exception) {
            stopWatch.stop()
            PrebidResult.failed(requestProvider, stopWatch)
        }
    }

    // Resumes with null when the provider throws, so a failing provider does not break the prebid.
    private suspend fun requestProvider(
        requestProvider: RequestProvider<T>,
        requestConfig: RequestConfig
    ): T? = suspendCancellableCoroutine { cancellableContinuation ->
        try {
            // The continuation is resumed only by the provider's callback, so a provider that
            // never calls back keeps this suspended until the timeout cancels it.
            requestProvider.provide(adConfig, requestConfig, cancellableContinuation::resume)
        } catch (ex: Exception) {
            cancellableContinuation.resume(null)
        }
    }

    private fun filterEnabledProviders(adAdapterConfiguration: AdAdapterConfiguration): List<RequestProvider<T>> =
        providers.filter { it.isEnabledFor(adAdapterConfiguration) }.also { requestProviders ->
            AdsLogger.debug(LOG_TAG) { "Enabled request providers: ${requestProviders.map { it::class.java.simpleName }}" }
        }

    /**
     * Uses the interface's default implementation.
     */
    override fun getCpmFromRequest(adRequest: T): BigDecimal? = RequestProvider.DefaultImpls.getCpmFromRequest(this, adRequest)

    /**
     * Only impression events get the stored CPM properties; other events, and any event before the
     * first run, get empty properties.
     */
    fun getEventExtraProperties(eventType: AdSpaceEventType): CustomTrackingProperties {
        var properties = CustomTrackingProperties.emptyTrackingProperties
        if (eventType == AdSpaceEventType.IMPRESSION) {
            properties =
                cpmProperties?.let { CustomTrackingProperties.from(it) } ?: properties
        }
        return properties
    }

    protected companion object {
        /**
         * Tag for the debug log that lists the enabled providers.
         */
        val LOG_TAG = AdsLoggerTag.custom("prebid_request_provider")
    }
}
