package com.drabenex.preguntados.dynamiclinks.domain.action

import android.content.Intent
import android.util.Log
import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkTracker
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.CustomDeepLinkService
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer.AppsFlyerOneLinkService
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer.AppsflyerFallbackDeepLinkService
import ht.b_2
import ht.l_2

class FindDynamicLinkAction(
    private val appsFlyerLinksService: AppsFlyerOneLinkService,
    private val customDeepLinkService: CustomDeepLinkService,
    private val appsFlyerFallbackDeeplinkService: AppsflyerFallbackDeepLinkService,
    private val tracker: DynamicLinkTracker
) {

    /**
     * Source values sent to the tracker to tell which lookup produced a link or an error.
     */
    companion object {
        private const val APPSFLYER_SOURCE_VALUE = "appsflyer"
        private const val APPSFLYER_FALLBACK_SOURCE_VALUE = "appsflyer_fallback"
        private const val CUSTOM_SOURCE_VALUE = "custom"
    }

    // Tries AppsFlyer first, then the AppsFlyer fallback, then the custom deep link.
    fun execute(intent: Intent): l_2<DynamicLink> {
        Log.d("DeepLink", "Finding dynamic link")
        return findAppsFlyerLink()
            .M(l_2.f { findFallbackLink(intent) })
            .M(l_2.f { findCustomDeepLink(intent) })
    }

    private fun findAppsFlyerLink(): l_2<DynamicLink> =
        appsFlyerLinksService.find("")
            .q { trackAndEmit(it, APPSFLYER_SOURCE_VALUE) }
            .B()

    private fun findFallbackLink(intent: Intent): l_2<DynamicLink> =
        appsFlyerFallbackDeeplinkService.find(intent)
            .q { trackAndEmit(it, APPSFLYER_FALLBACK_SOURCE_VALUE) }
            .B()

    /**
     * Unlike the other two lookups, this one reports its failure to the tracker and ErrorTracker.
     */
    fun findCustomDeepLink(intent: Intent): l_2<DynamicLink> =
        customDeepLinkService.find(intent)
            .q { trackAndEmit(it, CUSTOM_SOURCE_VALUE) }
            .j { reportLinkError(CUSTOM_SOURCE_VALUE, intent, it) }

    fun reportLinkError(source: String, intent: Intent, error: Throwable) {
        // Intents without data are reported with "N/A" as their uri.
        val uri = intent.data?.toString() ?: "N/A"
        tracker.trackExecuteDeferredLinkError(source, uri)
        ErrorTracker.leaveBreadcrumb("Failed to find dynamic link", mapOf("uri" to uri, "source" to source))
        ErrorTracker.track(error)
    }

    /**
     * Each lookup passes its own source value, so the tracked event names where the link came
     * from.
     */
    private fun trackAndEmit(link: DynamicLink, source: String): l_2<DynamicLink> =
        b_2.E { tracker.trackExecuteDeferredLink(source, link) }
            .e(l_2.y<DynamicLink>(link))

    fun subscribeAppsFlyer() {
        appsFlyerLinksService.subscribe()
    }
}
