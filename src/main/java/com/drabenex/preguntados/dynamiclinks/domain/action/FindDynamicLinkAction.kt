/*
 * Finds the link that opened the app by trying three sources in turn, then tracks the first link
 * found under its source name before emitting it. Errors from the AppsFlyer lookup and the
 * fallback lookup count as no link. An error from the custom lookup is reported and then passed on
 * to the subscriber.
 */
package com.drabenex.preguntados.dynamiclinks.domain.action

import android.content.Intent
import android.util.Log
import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkTracker
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.CustomDeepLinkService
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer.AppsFlyerOneLinkService
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer.AppsflyerFallbackDeepLinkService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class FindDynamicLinkAction(
    private val appsFlyerLinksService: AppsFlyerOneLinkService,
    private val customDeepLinkService: CustomDeepLinkService,
    private val appsFlyerFallbackDeeplinkService: AppsflyerFallbackDeepLinkService,
    private val tracker: DynamicLinkTracker
) {

    companion object {
        private const val APPSFLYER_SOURCE_VALUE = "appsflyer"
        private const val APPSFLYER_FALLBACK_SOURCE_VALUE = "appsflyer_fallback"
        private const val CUSTOM_SOURCE_VALUE = "custom"
    }

    // Tries AppsFlyer first, then the AppsFlyer fallback, then the custom deep link.
    fun execute(intent: Intent): Maybe<DynamicLink> {
        Log.d("DeepLink", "Finding dynamic link")
        // Maybe.defer means findFallbackLink and findCustomDeepLink are not even called until
        // every earlier source has come up empty.
        return findAppsFlyerLink()
            .switchIfEmpty(Maybe.defer { findFallbackLink(intent) })
            .switchIfEmpty(Maybe.defer { findCustomDeepLink(intent) })
    }

    /**
     * Any error here, including one thrown while tracking, becomes empty, so the fallback still
     * gets its turn.
     */
    private fun findAppsFlyerLink(): Maybe<DynamicLink> =
        appsFlyerLinksService.find("")
            .flatMap { trackAndEmit(it, APPSFLYER_SOURCE_VALUE) }
            .onErrorComplete()

    private fun findFallbackLink(intent: Intent): Maybe<DynamicLink> =
        appsFlyerFallbackDeeplinkService.find(intent)
            .flatMap { trackAndEmit(it, APPSFLYER_FALLBACK_SOURCE_VALUE) }
            .onErrorComplete()

    /**
     * Unlike the two lookups above, errors here are not swallowed. They are reported and then
     * reach the caller, ending the chain with an error.
     */
    fun findCustomDeepLink(intent: Intent): Maybe<DynamicLink> =
        customDeepLinkService.find(intent)
            .flatMap { trackAndEmit(it, CUSTOM_SOURCE_VALUE) }
            .doOnError { reportLinkError(CUSTOM_SOURCE_VALUE, intent, it) }

    /**
     * Reports the intent's data URI, or N/A when the intent has none, to both the tracker and the
     * error tracker.
     */
    fun reportLinkError(source: String, intent: Intent, error: Throwable) {
        val uri = intent.data?.toString() ?: "N/A"
        tracker.trackExecuteDeferredLinkError(source, uri)
        ErrorTracker.leaveBreadcrumb("Failed to find dynamic link", mapOf("uri" to uri, "source" to source))
        ErrorTracker.track(error)
    }

    /**
     * Tracking runs on subscription, before the link is emitted. If the tracker throws, the result
     * is an error instead of the link.
     */
    private fun trackAndEmit(link: DynamicLink, source: String): Maybe<DynamicLink> =
        Completable.fromRunnable { tracker.trackExecuteDeferredLink(source, link) }
            .andThen(Maybe.just<DynamicLink>(link))

    fun subscribeAppsFlyer() {
        appsFlyerLinksService.subscribe()
    }
}
