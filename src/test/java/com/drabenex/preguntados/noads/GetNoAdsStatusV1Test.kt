/*
 * Exercises GetNoAdsStatusV1, which asks a NoAdsRepository for the status and keeps a
 * CachedRepository in step with the answer. The cache and the tracker are anonymous objects over
 * this test's own fields, so assertions read the cached status and the tracked events directly. A
 * returned status is saved and tracked as enabled, and a null clears the cache and is tracked as
 * disabled. A thrown error is tracked with code 5000 and surfaces as NoAdsStatusNotFoundException,
 * with the cache untouched.
 */
package com.drabenex.preguntados.noads

import com.drabenex.preguntados.noads.core.actions.GetNoAdsStatusV1
import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.error.NoAdsStatusNotFoundException
import com.drabenex.preguntados.noads.core.repository.CachedRepository
import com.drabenex.preguntados.noads.core.repository.NoAdsRepository
import com.drabenex.preguntados.noads.core.service.Tracker
import com.drabenex.preguntados.time.Time
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class GetNoAdsStatusV1Test {

    private val events = mutableListOf<String>()
    /**
     * Starts non-null, so the error test can tell an untouched cache from a cleared one.
     */
    private var cached: NoAdsStatus? = NoAdsStatus(Time(1L))

    private val cache = object : CachedRepository {
        override fun getStatus() = cached
        override fun saveStatus(status: NoAdsStatus) { cached = status }
        override fun clear() { cached = null }
    }

    private val tracker = object : Tracker {
        override fun trackNoAdsAssign(tag: String) {}
        override fun trackGetStatus(isEnabled: Boolean) { events += "status $isEnabled" }
        override fun trackShowAd(adSpace: String, doShow: Boolean, adSource: String) {}
        override fun trackError(errorCode: Int, error: Throwable) { events += "error $errorCode" }
    }

    /**
     * Each call wraps a suspend lambda as the repository's answer, so a test picks the server's
     * reply or failure inline while sharing the same cache and tracker.
     */
    private fun action(server: suspend () -> NoAdsStatus?) =
        GetNoAdsStatusV1(object : NoAdsRepository {
            override suspend fun get() = server()
        }, cache, tracker)

    @Test
    fun `a purchased status from the server is cached, and no status clears the cache`() = runBlocking {
        val bought = NoAdsStatus(Time(5_000L))
        assertSame(bought, action { bought }())
        assertSame(bought, cached)

        // The null answer clears the status saved just above, because both actions write to the
        // same cached field.
        assertNull(action { null }())
        assertNull(cached)
        assertEquals(listOf("status true", "status false"), events)
    }

    @Test
    fun `a server error is tracked and reported as not found, leaving the cache alone`() = runBlocking {
        val before = cached
        try {
            action { throw IllegalStateException("down") }()
            fail("expected NoAdsStatusNotFoundException")
        } catch (expected: NoAdsStatusNotFoundException) {
        }
        assertSame(before, cached)
        assertEquals(listOf("error 5000"), events)
    }
}
