/*
 * Exercises the custom deep-link service over an in-memory link repository, a resolver that
 * resolves and registers nothing, and a tracker that appends each received link to a list as
 * "source:uri". The first test checks which links resolveOrFallback lets through once the
 * repository holds them. The second checks that saving a custom link stores it, tracks it once and
 * returns it, and how DynamicLink derives its deepLink.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkResolver
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkTracker
import com.drabenex.preguntados.dynamiclinks.infrastructure.repository.InMemoryDynamicLinksRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CustomDeepLinkServiceTest {

    private val repository = InMemoryDynamicLinksRepository()
    private val tracked = mutableListOf<String>()
    private val service = CustomDeepLinkService("links.example", NoResolver, repository, RecordingTracker())

    @Test
    fun anInviteOrChallengeLinkIsAlwaysEmittedAndOtherLinksOnlyWhenNew() {
        val shop = DynamicLink.createFromEncodedUrl("preguntados%3A%2F%2Fshop")
        // The link is saved from its URL-encoded form, yet resolving the decoded URI gives
        // nothing, so the two forms count as the same already-seen link.
        repository.save(shop).blockingAwait()
        assertNull(service.resolveOrFallback(DynamicLink("preguntados://shop")).blockingGet())

        val invite = DynamicLink("preguntados://home/dashboard/accept_invite?inviterId=7")
        // An invite not yet saved comes through unchanged; after saving it, a new DynamicLink with
        // the same URI still comes through, so invites pass whether seen or not.
        assertEquals(invite, service.resolveOrFallback(invite).blockingGet())
        repository.save(invite).blockingAwait()
        assertEquals(invite.uriString, service.resolveOrFallback(DynamicLink(invite.uriString)).blockingGet()?.uriString)

        val challenge = DynamicLink("preguntados://challengers")
        repository.save(challenge).blockingAwait()
        // The challengers link is emitted even though it was saved just before.
        assertEquals(challenge.uriString, service.resolveOrFallback(DynamicLink(challenge.uriString)).blockingGet()?.uriString)
    }

    @Test
    fun aSavedCustomLinkIsStoredTrackedAndOnlyAppLinksCarryADeepLink() {
        val link = DynamicLink("preguntados://pet")
        assertEquals(link, service.saveCustomLink(link).blockingGet())
        assertEquals(link, repository.findLast().blockingGet())
        assertEquals(listOf("custom:preguntados://pet"), tracked)

        assertEquals("preguntados://pet", link.deepLink)
        // An https link has no deepLink; only the app's own scheme gives one, and an empty link
        // has none either.
        assertNull(DynamicLink("https://links.example/l/abc").deepLink)
        assertNull(DynamicLink.empty().deepLink)
        // createFromUrl gives null rather than a link for a blank URL or one without a scheme.
        assertNull(DynamicLink.createFromUrl(" ", DynamicLink.DynamicSources.APPSFLYER))
        assertNull(DynamicLink.createFromUrl("no scheme here", DynamicLink.DynamicSources.APPSFLYER))
    }

    /**
     * Inner so that it can append to the test's list; only received links are recorded, and the
     * other callbacks do nothing.
     */
    private inner class RecordingTracker : DynamicLinkTracker {
        override fun trackLinkReceived(dynamicLink: DynamicLink, from: String) { tracked += "$from:${dynamicLink.uriString}" }
        override fun trackExecuteDeferredLink(type: String, dynamicLink: DynamicLink) = Unit
        override fun trackLinkReceivedError(link: String, action: String, extraParams: Map<String, String>) = Unit
        override fun trackExecuteDeferredLinkError(type: String, action: String) = Unit
    }

    private object NoResolver : DynamicLinkResolver {
        override fun rxRegister(id: String, deepLink: String): Single<String> = Single.never()
        override fun rxResolve(uriString: String): Maybe<DynamicLink> = Maybe.empty()
        override suspend fun register(id: String, deepLink: String): String = ""
        override suspend fun resolve(uriString: String): DynamicLink? = null
    }
}
