/*
 * Wraps another InvitesService and accepts a link from it only once that link's URI path splits
 * into exactly three parts. The accepted link and a URL from the DynamicLinkUrlBuilder go to
 * RegisterShortLink, whose result is returned. The suspend path retries in a plain loop. The Rx
 * path rejects a link by throwing LongLinkGeneratedException and retries on that exception.
 */
package com.drabenex.preguntados.invites.infrastructure.service

import android.util.Log
import com.drabenex.preguntados.dynamiclinks.domain.action.RegisterShortLink
import com.drabenex.preguntados.invites.domain.service.InvitesService
import com.drabenex.preguntados.rxextensions.retry
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.delay
import java.net.URI

class CustomInvitesService(private val invitesService: InvitesService,
                           private val registerShortLink: RegisterShortLink,
                           private val linkUrlBuilder: DynamicLinkUrlBuilder) : InvitesService {


    fun buildDynamicLink(deepLink: String, parameters: Map<String, String>): String =
            linkUrlBuilder.build(deepLink, parameters)


    override suspend fun coroutinesGenerateCreateLinkFor(deepLink: String, parameters: Map<String, String>, additionalParameters: Map<String, Any>): String {
        Log.d("DeepLink", "Generating a link for $deepLink using $parameters and $additionalParameters")
        // If all three attempts return a rejected link, the null result becomes
        // LongLinkGeneratedException and RegisterShortLink is never called.
        val longLink = generateLinkUsingDecorated(deepLink, parameters, additionalParameters)
                ?: throw LongLinkGeneratedException()
        return registerShortLink.execute(longLink, buildDynamicLink(deepLink, parameters))
    }


    /**
     * Makes up to three calls and pauses 2000 ms after each rejected one, the third included, so a
     * full failure waits about 6 seconds before returning null.
     */
    private suspend fun generateLinkUsingDecorated(deepLink: String, parameters: Map<String, String>, additionalParameters: Map<String, Any>): String? {
        (1..3).forEach {
            val link = invitesService.coroutinesGenerateCreateLinkFor(deepLink, parameters, additionalParameters)
            // A path of "/a/b" splits into "", "a" and "b", which is three parts, so the link is
            // returned. A path of "/a" gives two parts and triggers another try. A malformed link
            // makes URI throw, and a URI without a path fails the !! check.
            if (!isLongLink(link)) {
                return link
            }
            delay(2000)
        }
        return null
    }

    // A link whose path does not split into exactly three parts counts as a long link.
    private fun isLongLink(link: String): Boolean = URI(link).path!!.split("/").size != 3


    override fun generateCreateLinkFor(url: String, parameters: Map<String, String>, additionalParameters: Map<String, Any>): Single<String> {
        Log.d("DeepLink", "(rx) Generating a link for $url using $parameters and $additionalParameters")
        return generateLong(url, parameters, additionalParameters)
                .retry({ isLongLinkGeneratedException(it) }, 3, 2)
                .flatMap { registerShortLink.rxExecute(it, buildDynamicLink(url, parameters)) }
    }

    private fun generateLong(url: String, parameters: Map<String, String>, additionalParameters: Map<String, Any>): Single<String> {
        return invitesService.generateCreateLinkFor(url, parameters, additionalParameters).map {
            if (isLongLink(it)) throw LongLinkGeneratedException()
            it
        }
    }


    /**
     * Compares exact classes, so subclasses of LongLinkGeneratedException and all other errors are
     * not retried.
     */
    private fun isLongLinkGeneratedException(throwable: Throwable) = throwable.javaClass == LongLinkGeneratedException::class.java

    class LongLinkGeneratedException : RuntimeException()


}
