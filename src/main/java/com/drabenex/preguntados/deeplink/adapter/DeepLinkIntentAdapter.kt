/*
 * Turns a deep link into an optional Android Intent through one Rx chain. invoke first resolves
 * the link's name and checks its feature against the current flavor. It then forwards an accepted
 * link to Flutter, and afterwards looks up the parser registered for that name and lets it build
 * the Intent. A link whose feature is disabled is reported to the tracker and yields an empty
 * result instead of an error.
 */
package com.drabenex.preguntados.deeplink.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.adapter.error.InvokedDisabledFeatureException
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.deeplink.domain.DeepLinkName
import com.drabenex.preguntados.deeplink.domain.flutter.action.SendDeepLinkToFlutter
import com.drabenex.preguntados.deeplink.parsers.DeepLinkParser
import com.drabenex.preguntados.flavorfeatures.Flavor
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class DeepLinkIntentAdapter(
    private val deepLinkParsersMap: Map<DeepLinkName, DeepLinkParser>,
    private val sendDeeplinkToFlutter: SendDeepLinkToFlutter,
    private val currentFlavor: Flavor,
    private val tracker: DeeplinkTracker
) {

    /**
     * For a link with no known name this completes empty, so the Flutter send is skipped, but the
     * parsing step chained after it still runs.
     */
    private fun createDeepLinkSource(link: DeepLink): Maybe<DeepLink> {
        return Maybe.create<DeepLink> { emitter -> emitFeatureCheck(link, this, emitter)}
    }

    private fun parseIntentFlow(context: Context, link: DeepLink): Maybe<Intent> {
        // A null parser makes fromCallable complete empty, so the flatMap and its non-null
        // assertion run only when a parser exists for the name.
        return Maybe.fromCallable { findParserFor(link, this) }
            .flatMap { parser -> parser!!.execute(context, link) }
    }

    /**
     * Only the disabled-feature error is swallowed: it is tracked and turned into an empty result,
     * while any other error, including a failed Flutter send, reaches the subscriber.
     */
    private fun recoverFromError(errorThrowed: Throwable, link: DeepLink): Maybe<Intent> {
        return Maybe.create<Intent> { emitter -> handleDisabledFeatureError(errorThrowed, this, link, emitter)}
    }

    @SuppressLint("CheckResult")
    fun invoke(context: Context, deepLink: DeepLink): Maybe<Intent> {
        return createDeepLinkSource(deepLink)
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable(sendDeeplinkToFlutter::invoke)
            .subscribeOn(Schedulers.io())
            .andThen(parseIntentFlow(context, deepLink))
            .onErrorResumeNext(Function<Throwable, Maybe<Intent>> { recoverFromError(it, deepLink) })
    }

    companion object {
        private fun emitFeatureCheck(link: DeepLink, adapter: DeepLinkIntentAdapter, emitter: MaybeEmitter<DeepLink>) {
            val found = DeepLinkName.findNameFor(link)
            if (found != null) {
                // A name with no feature is always allowed; a feature the current flavor disables
                // fails the chain so that recoverFromError can track it.
                if (found.feature != null && !adapter.currentFlavor.isEnabled(found.feature)) {
                    emitter.onError(InvokedDisabledFeatureException(link))
                } else {
                    emitter.onSuccess(link)
                }
            } else {
                emitter.onComplete()
            }
        }

        private fun findParserFor(link: DeepLink, adapter: DeepLinkIntentAdapter): DeepLinkParser? {
            val name = DeepLinkName.findNameFor(link)
            return if (name != null) adapter.deepLinkParsersMap[name] else null
        }

        private fun handleDisabledFeatureError(
            e: Throwable,
            adapter: DeepLinkIntentAdapter,
            link: DeepLink,
            emitter: MaybeEmitter<Intent>
        ) {
            if (e is InvokedDisabledFeatureException) {
                adapter.tracker.trackDisabledDeeplinkExecuted(link)
                emitter.onComplete()
            } else {
                emitter.onError(e)
            }
        }
    }

}
