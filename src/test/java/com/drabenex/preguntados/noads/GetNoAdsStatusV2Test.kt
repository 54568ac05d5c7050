/*
 * Exercises GetNoAdsStatusV2, which reads a NoAdsConfiguration holding both a status and a list of
 * allowed ad spaces. The cached status and the allowed spaces live in real local repositories, and
 * the action also receives AllowedAdSpaces with isOnlyIttEnabled set. A configuration caches its
 * status and stores its list as the allowed spaces, while a null configuration clears the status.
 * A failed request is tracked with code 5000 and thrown as NoAdsStatusNotFoundException, and the
 * allowed spaces end up as the five names asserted below.
 */
package com.drabenex.preguntados.noads

import com.drabenex.preguntados.noads.core.actions.GetNoAdsStatusV2
import com.drabenex.preguntados.noads.core.domain.AllowedAdSpaces
import com.drabenex.preguntados.noads.core.domain.NoAdsConfiguration
import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.error.NoAdsStatusNotFoundException
import com.drabenex.preguntados.noads.core.repository.NoAdsConfigurationRepository
import com.drabenex.preguntados.noads.core.service.Tracker
import com.drabenex.preguntados.noads.infrastructure.repository.local.CachedNoAdsStatusRepository
import com.drabenex.preguntados.noads.infrastructure.repository.local.InMemoryAllowedAdSpacesRepository
import com.drabenex.preguntados.time.Time
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class GetNoAdsStatusV2Test {

    private val events = mutableListOf<String>()
    private val tracker = object : Tracker {
        override fun trackNoAdsAssign(tag: String) {}
        override fun trackGetStatus(isEnabled: Boolean) { events += "status $isEnabled" }
        override fun trackShowAd(adSpace: String, doShow: Boolean, adSource: String) {}
        override fun trackError(errorCode: Int, error: Throwable) { events += "error $errorCode" }
    }

    private val cached = CachedNoAdsStatusRepository()
    private val allowed = InMemoryAllowedAdSpacesRepository()

    /**
     * Each call builds a new action but over the same cached and allowed stores, so state from one
     * call is visible to the next within a test.
     */
    private fun action(server: suspend () -> NoAdsConfiguration?) =
        GetNoAdsStatusV2(object : NoAdsConfigurationRepository {
            override suspend fun find() = server()
        }, cached, tracker, allowed, AllowedAdSpaces(isOnlyIttEnabled = true))

    @Test
    fun `the server's configuration caches the status with its allowed spaces, and none clears the status`() = runBlocking {
        val bought = NoAdsStatus(Time(5_000L))
        assertSame(bought, action { NoAdsConfiguration(bought, listOf("banner_v2")) }())
        assertSame(bought, cached.getStatus())
        // The stored list is exactly the server's one entry, with none of the five names asserted
        // in the failure test.
        assertEquals(listOf("banner_v2"), allowed.findAll())

        // With no configuration the status is cleared and tracked as disabled, which produces the
        // second event below.
        assertNull(action { null }())
        assertNull(cached.getStatus())
        assertEquals(listOf("status true", "status false"), events)
    }

    @Test
    fun `a failed request keeps the built-in allowed spaces and is reported as not found`() = runBlocking {
        try {
            action { throw IOException("offline") }()
            fail("expected NoAdsStatusNotFoundException")
        } catch (expected: NoAdsStatusNotFoundException) {
        }
        // After the IOException the store holds these five names; nothing from a server list
        // reached it.
        assertEquals(
            listOf("rewarded_general", "banner_v2", "banner_spin", "banner_rater", "banner_single_mode_end"),
            allowed.findAll()
        )
        assertEquals(listOf("error 5000"), events)
    }
}
