/*
 * Turns an incoming Android Intent into a stored custom deep link. find checks the host of the
 * intent's URI, takes the link id from the path and resolves it remotely. It then decides whether
 * the link should be kept and saves it under the "custom" source before emitting it. The
 * repository is shared state, because the last saved link decides whether a later ordinary link is
 * emitted at all.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service

import android.content.Intent
import android.net.Uri
import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.repository.DynamicLinksRepository
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkResolver
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkTracker
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinksService
import com.drabenex.utils.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class CustomDeepLinkService(
    private val hostname: String,
    private val dynamicLinkResolver: DynamicLinkResolver,
    private val repository: DynamicLinksRepository,
    private val tracker: DynamicLinkTracker
) : DynamicLinksService<Intent> {

    override fun find(data: Intent): Maybe<DynamicLink> {
        Logger.d("DeepLink", "Custom deep link resolving using intent. Data found: ${data.data}")

        // A missing URI or an unsupported host gives an empty result. A supported host whose path
        // does not have exactly two segments gives an error instead.
        return data.data
            ?.takeIf { uri ->
                isSupportedHost(uri).also {
                    if (!it) Logger.d("DeepLink", "Custom deep link not supported: ${data.data} ")
                }
            }
            ?.let { uri ->
                extractLinkId(uri)?.let { id ->
                    Logger.d("DeepLink", "Resolving link with id $id")
                    // An empty result from resolveOrFallback stops the chain, so saveCustomLink
                    // runs only for links that pass.
                    dynamicLinkResolver.rxResolve(id)
                        .flatMap { link -> resolveOrFallback(link) }
                        .flatMap { link -> saveCustomLink(link) }
                } ?: Maybe.error(RuntimeException("Can't retrieve link id from ${data.data}"))
            }
            ?: Maybe.empty()
    }

    // Emits the link only when it differs from the last stored one
    fun compareWithLastLink(link: DynamicLink): Maybe<DynamicLink> {
        return repository.findLast()
            .defaultIfEmpty(DynamicLink.empty())
            .filter { it.uriString != link.uriString }
            .map { link }
    }

    fun isSupportedHost(uri: Uri): Boolean = uri.host == hostname || uri.host == "play.links.example"

    /**
     * Returns the second path segment only for two-segment paths: /x/abc gives abc, while /abc or
     * /x/abc/d give null.
     */
    fun extractLinkId(uri: Uri) = uri.pathSegments.takeIf { it.size == 2 }?.let { it[1] }

    fun saveCustomLink(link: DynamicLink): Maybe<DynamicLink> {
        // The link is emitted only after the save completes; a failed save ends the Maybe with
        // that error.
        return save(link, "custom").andThen(Maybe.just(link))
    }

    // Challenge and invite links pass through; other links only when new
    fun resolveOrFallback(link: DynamicLink): Maybe<DynamicLink> {
        return Maybe.fromCallable { link }
            .filter { it.isChallengers || it.isInvite }
            .switchIfEmpty(Maybe.defer { compareWithLastLink(link) })
    }

    override fun saveOnRepo(dynamicLink: DynamicLink): Completable {
        return repository.save(dynamicLink)
    }

    override fun trackSave(dynamicLink: DynamicLink, from: String): Completable {
        // The tracker is called on each subscription, not at the moment trackSave is called.
        return Completable.create { emitter ->
            tracker.trackLinkReceived(dynamicLink, from)
            emitter.onComplete()
        }
    }
}
