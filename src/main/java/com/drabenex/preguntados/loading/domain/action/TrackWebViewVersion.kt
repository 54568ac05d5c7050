/*
 * Reports the current WebView version once subscribed: the version name is looked up, then sent to
 * the loading tracker and attached as error-tracker metadata. Nothing is reported when no version
 * is found, and the Completable still completes.
 */
package com.drabenex.preguntados.loading.domain.action

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.loading.infrastructure.WebViewVersionFinder
import com.drabenex.preguntados.loading.infrastructure.tracker.LoadingTracker
import io.reactivex.rxjava3.core.Completable

class TrackWebViewVersion(
    private val webViewVersionFinder: WebViewVersionFinder,
    private val loadingTracker: LoadingTracker,
    private val errorTracker: ErrorTracker
) {
    operator fun invoke(): Completable = Completable.fromCallable(::reportWebViewVersion)

    /**
     * Runs on each subscription; a throw from either tracker surfaces as the Completable's error.
     */
    private fun reportWebViewVersion() =
        webViewVersionFinder.findVersionName()?.let {
            loadingTracker.trackWebViewVersion(it)
            errorTracker.addMetadata(METADATA_SECTION, mapOf(VERSION_DATA to it))
        }

    private companion object {
        const val METADATA_SECTION = "device"
        const val VERSION_DATA = "webViewVersion"
    }
}
