/*
 * Reads a link from the deep_link_value query parameter of an Intent's data URI and emits it after
 * passing it to save under the appsflyer_fallback source. saveOnRepo completes at once, so nothing
 * is written to a repository. isAppsflyerFallbackLink and find both go through parseDeepLinkValue,
 * so a true check means find locates a link.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer

import android.content.Intent
import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkTracker
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinksService
import com.drabenex.utils.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class AppsflyerFallbackDeepLinkService(private val tracker: DynamicLinkTracker) : DynamicLinksService<Intent> {
    /**
     * A null from findFallbackLink makes fromCallable complete empty, so save is skipped. The link
     * is emitted only after save completes.
     */
    override fun find(data: Intent): Maybe<DynamicLink> =
        Maybe.fromCallable { findFallbackLink(data) }
            .flatMap { saveAndEmit(it) }

    private fun saveAndEmit(it: DynamicLink) =
        save(it, "appsflyer_fallback")
            .andThen(Maybe.just(it))

    override fun saveOnRepo(dynamicLink: DynamicLink): Completable = Completable.complete()

    override fun trackSave(dynamicLink: DynamicLink, from: String): Completable =
        Completable.create { tracker.trackLinkReceived(dynamicLink, from); it.onComplete() }

    companion object {
        fun isAppsflyerFallbackLink(intent: Intent) = parseDeepLinkValue(intent) != null

        private fun findFallbackLink(intent: Intent) =
            parseDeepLinkValue(intent)?.run {
                Logger.d("DeepLink", "Appsflyer fallback found from: ${intent.data}")
                this
            }

        fun parseDeepLinkValue(intent: Intent) =
            intent.data
                ?.getQueryParameter("deep_link_value")
                ?.let { DynamicLink.createFromUrl(it, DynamicLink.DynamicSources.APPSFLYER) }
    }

}
