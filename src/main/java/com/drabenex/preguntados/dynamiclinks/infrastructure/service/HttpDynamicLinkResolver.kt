/*
 * Registers short links with a remote service and resolves ids back into DynamicLink values. Each
 * operation exists both as an RxJava stream and as a suspend function over one
 * DynamicLinkResolverClient. Registration takes the id from the short link's path, while
 * resolution retries failed lookups.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkResolver
import com.drabenex.preguntados.rxextensions.retry
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.net.URI
import kotlinx.coroutines.delay

class HttpDynamicLinkResolver(
    hostname: String,
    val client: DynamicLinkResolverClient,
    private val userId: () -> String
) : DynamicLinkResolver {

    private val baseUrl = "https://$hostname/l/"

    override fun rxRegister(shortLink: String, deepLink: String): Single<String> {
        // An unsupported short link fails the Single before any request is sent.
        val id = extractLinkId(shortLink)
            ?: return Single.error(RuntimeException("shortLink $shortLink is not supported, can't retrieve link id"))

        val request = RegisterRequest(id, deepLink, shortLink)

        // userId is invoked on every call rather than read once at construction.
        return client.rxRegister(userId(), request)
            .map { response: DynamicLinkResponse -> "$baseUrl${response.id}" }
    }

    override suspend fun register(shortLink: String, deepLink: String): String {
        val id = extractLinkId(shortLink)
            ?: throw RuntimeException("shortLink $shortLink is not supported, can't retrieve link id")

        val request = RegisterRequest(id, deepLink, shortLink)

        val response = client.register(userId(), request)
        return "$baseUrl${response.id}"
    }

    override fun rxResolve(id: String): Maybe<DynamicLink> {
        return client.rxResolve(ResolveRequest(id))
            .retry(::shouldRetry, 3, 1L)
            .map { response: DynamicLinkResponse -> DynamicLink.createFromEncodedUrl(response.deepLink) }
    }

    // Up to three attempts, waiting briefly after each failed one.
    override suspend fun resolve(id: String): DynamicLink? {
        repeat(3) {
            try {
                // A null response returns null at once, and only a thrown exception leads to
                // another attempt.
                return client.resolve(ResolveRequest(id))?.let { DynamicLink.createFromEncodedUrl(it.deepLink) }
            } catch (e: Exception) {
                delay(1)
            }
        }
        return null
    }

    // The link id is the last segment of a path of the form "/<prefix>/<id>".
    fun extractLinkId(shortLink: String): String? {
        val parts = URI(shortLink).path!!.split("/")
        return if (parts.size == 3) parts[2] else null
    }

    private fun shouldRetry(throwable: Throwable): Boolean {
        return true
    }
}
