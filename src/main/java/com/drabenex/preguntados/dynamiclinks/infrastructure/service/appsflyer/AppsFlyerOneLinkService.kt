/*
 * Turns AppsFlyer deep link callbacks and conversion values into DynamicLink objects and passes
 * each to save, while find hands out the repository's last link. subscribe must run first: it sets
 * the link domains and registers the listener. Errors and unconvertible links go to the tracker.
 * find clears the repository before it emits the link, so a later find sees the repository already
 * cleared.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer

import android.net.Uri
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.repository.DynamicLinksRepository
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkTracker
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinksService
import com.drabenex.utils.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

class AppsFlyerOneLinkService(
    private val repository: DynamicLinksRepository,
    private val appsFlyerLib: AppsFlyerLib,
    private val tracker: DynamicLinkTracker
) : DynamicLinksService<String> {

    /**
     * The data argument is never read. A link with an empty uriString completes the Maybe with
     * nothing and leaves the repository uncleared, because the filter runs before the clear.
     */
    override fun find(data: String): Maybe<DynamicLink> {
        Logger.d("DeepLink", "Checking saved deeplink from Appsflyer")
        // If clear fails, its error replaces the link, so nothing is emitted. singleElement turns
        // the one-item Observable back into a Maybe.
        return repository.findLast()
            .filter { it.uriString != EMPTY_STRING }
            // The stored link is cleared before it is emitted
            .flatMapObservable { clearRepository().andThen(Observable.just(it)) }
            .doOnNext { logRetrievedLink(it) }
            .singleElement()
    }

    private fun clearRepository() =
        repository.clear()

    override fun saveOnRepo(dynamicLink: DynamicLink): Completable =
        repository.save(dynamicLink)

    /**
     * Completable.create defers the tracker call until subscription, so calling trackSave without
     * subscribing tracks nothing.
     */
    override fun trackSave(dynamicLink: DynamicLink, from: String): Completable =
        Completable.create { tracker.trackLinkReceived(dynamicLink, from); it.onComplete() }

    /**
     * Returns null when the link, its deepLinkValue or the createFromUrl result is null, and
     * subscribe reports that as parse_error.
     */
    private fun toDynamicLink(link: DeepLink?): DynamicLink? {
        Logger.d("DeepLink", "Converting deep link value to dynamic link [${link?.deepLinkValue ?: "null"}]")
        return link?.deepLinkValue
            ?.let { Uri.parse(it) }
            ?.run { DynamicLink.createFromUrl(toString(), DynamicLink.DynamicSources.APPSFLYER) }
    }

    private fun handleDeepLinkResult(deepLinkResult: DeepLinkResult) {
    }

    /**
     * The error is tracked only when the scheme value is missing or lacks preguntados. For
     * example, scheme preguntados is skipped, while a null result is tracked with the text null.
     */
    private fun trackDeepLinkError(reason: String, deepLinkResult: DeepLinkResult?) {
        val scheme = deepLinkResult?.deepLink?.getStringValue("scheme")

        if (scheme == null || !scheme.contains("preguntados")) {
            tracker.trackLinkReceivedError(reason, DEEPLINK_LISTENER_VALUE, mapOf("af_deeplink_result" to deepLinkResult.toString()))
        }
    }

    fun subscribe() {
        appsFlyerLib.setOneLinkCustomDomain(ONELINK_APPFLYER_DOMAIN)
        appsFlyerLib.setResolveDeepLinkURLs(CUSTOM_TRIVIACRACK_DOMAIN)
        // The callback branches on status. FOUND with a convertible link is saved, and FOUND
        // without one is tracked as parse_error. ERROR is tracked under the error's name, and any
        // other status is ignored.
        appsFlyerLib.subscribeForDeepLink { deepLinkResult ->
            handleDeepLinkResult(deepLinkResult)
            when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> {
                    toDynamicLink(deepLinkResult.deepLink)
                        ?.let { save(it, DEEPLINK_LISTENER_VALUE).subscribe() }
                        ?: trackDeepLinkError("parse_error", deepLinkResult)
                }

                DeepLinkResult.Status.ERROR -> trackDeepLinkError(deepLinkResult.error.name, deepLinkResult)
                else -> Unit
            }
        }
    }

    private fun logRetrievedLink(link: DynamicLink) {
        Logger.d("DeepLink", "Appsflyer link retrieved: $link")
    }

    /**
     * A null from createFromUrl saves nothing. Exceptions thrown while parsing or starting the
     * save are logged, not rethrown.
     */
    fun onConversionDeeplinkReceived(deeplinkValue: String) {
        Logger.d("DeepLink", "Converting Appsflyer conversion deeplinkValue to dynamic link $deeplinkValue")
        try {
            val uri = Uri.parse(deeplinkValue)
            val link = DynamicLink.createFromUrl(uri.toString(), DynamicLink.DynamicSources.APPSFLYER)
            link?.let {
                save(it, CONVERSION_LISTENER_VALUE).subscribe()
            }
        } catch (error: Throwable) {
            Logger.e("DeepLink", "Converting Appsflyer conversion deeplinkValue failed", error)
        }
    }

    companion object {
        private const val TAG = "OneLinks"
        private const val CUSTOM_TRIVIACRACK_DOMAIN = "quizapp.example"
        const val ONELINK_APPFLYER_DOMAIN = "play.quizapp.example"

        private const val EMPTY_STRING = ""
        private const val DEEPLINK_LISTENER_VALUE = "appsflyer_deeplink_listener"
        private const val CONVERSION_LISTENER_VALUE = "appsflyer_conversion_listener"
    }
}
