/*
 * Runs TogglesService over a CachedTogglesRepository built from memory, a SharedPreferences
 * repository and an API repository whose Retrofit client is a fake. Each call from the fake counts
 * one execute and then either answers with serverToggles or, when that is null, throws
 * IOException. The account fake reports the logged flag, and the tracker fake records completed
 * request paths. Each test sets serverToggles and logged before service() builds the stack, runs
 * updateToggles, then reads the cache, a fresh preferences repository, the request count and the
 * tracked paths.
 */
package com.drabenex.preguntados.toggles

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.toggles.domain.model.Toggle
import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.domain.service.AnalyticsTracker
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.toggles.domain.service.UserAccountService
import com.drabenex.preguntados.toggles.infrastructure.repository.ApiUserTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.CachedTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.InMemoryTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.SharedPrefsTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.client.RetrofitTogglesClient
import io.reactivex.Single
import java.io.IOException
import okhttp3.Request
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The feature toggles of a logged user, as TogglesModule joins them: TogglesService over the cached repository
 * (memory, the preferences file and the toggles server), with the module's volatile toggle.
 */
@RunWith(RobolectricTestRunner::class)
class TogglesServiceCacheTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Passed to the cached repository as a toggle defaulting to false. The first test expects it
     * to be served from the cache but absent from the preferences file.
     */
    private val volatileToggle = "is_eter_agent_v2_enabled"

    /**
     * Null makes every server call fail.
     */
    private var serverToggles: Map<String, Boolean>? = null
    /**
     * Counts each execute, failed or not, across every ServerCall and its clones.
     */
    private var requests = 0
    private val server = object : RetrofitTogglesClient {
        override fun findAll(userId: Long): Call<Map<String, Boolean>> = ServerCall { serverToggles }
        // The anonymous endpoint never emits and never fails.
        override fun findAllAnonymous(): Single<Map<String, Boolean>> = Single.never()
    }

    private var logged = true
    private val tracked = mutableListOf<String>()

    private fun service(): TogglesService {
        val repository = CachedTogglesRepository(
            InMemoryTogglesRepository(),
            SharedPrefsTogglesRepository(context),
            ApiUserTogglesRepository(server) { 42L },
            listOf(Toggle(volatileToggle, false))
        )
        val account = object : UserAccountService {
            override fun isUserLogged() = logged
            override fun findUserId() = 42L
        }
        val tracker = object : AnalyticsTracker {
            override fun trackToggles(toggles: Toggles) {}
            override fun trackTogglesRequestCompleted(startTime: Time, path: String) {
                // Records each completed request's path; the first test expects exactly one entry,
                // api.
                tracked += path
            }
        }
        return TogglesService(repository, account, tracker)
    }

    @Test
    fun aRefreshServesTheServersTogglesAndKeepsTheVolatileOneOffDisk() {
        serverToggles = mapOf("feature_a" to true, volatileToggle to true)
        val service = service()

        service.updateToggles().blockingAwait()

        assertTrue(service.findOnlyInCache("feature_a", false).isEnabled)
        assertTrue(service.findOnlyInCache(volatileToggle, false).isEnabled)
        // A new repository over the same context reads the preferences file, so this checks what
        // was written to disk rather than the memory cache.
        val disk = SharedPrefsTogglesRepository(context).findAll().blockingGet()!!
        assertTrue(disk["feature_a"]!!.isEnabled)
        assertNull(disk[volatileToggle])
        assertEquals(listOf("api"), tracked)
    }

    @Test
    fun aFailingServerIsTriedThreeTimesAndTheTogglesOnDiskStay() {
        // Seeds the preferences file before the service exists, so the cache can only learn
        // feature_b from disk.
        SharedPrefsTogglesRepository(context).update(Toggles(mapOf("feature_b" to Toggle("feature_b", true)))).blockingAwait()
        serverToggles = null
        val service = service()

        service.updateToggles().blockingAwait()

        // Three executes mean three attempts, each failing with IOException.
        assertEquals(3, requests)
        assertTrue(service.findOnlyInCache("feature_b", false).isEnabled)
        // feature_c is stored nowhere, so the given default of false comes back.
        assertEquals(false, service.findOnlyInCache("feature_c", false).isEnabled)
    }

    @Test
    fun aUserWhoIsNotLoggedRefreshesNothing() {
        serverToggles = mapOf("feature_a" to true)
        logged = false
        val service = service()

        service.updateToggles().blockingAwait()

        // With no logged user, no call is executed and the server's feature_a never reaches the
        // cache.
        assertEquals(0, requests)
        assertEquals(false, service.findOnlyInCache("feature_a", false).isEnabled)
        assertTrue(tracked.isEmpty())
    }

    /** The toggles server's answer: the map, or a failure when it has none. */
    private inner class ServerCall(private val answer: () -> Map<String, Boolean>?) : Call<Map<String, Boolean>> {
        /**
         * The count rises before the answer is read, so a call that throws is counted too.
         */
        override fun execute(): Response<Map<String, Boolean>> {
            requests++
            return Response.success(answer() ?: throw IOException("toggles server unreachable"))
        }
        /**
         * Only synchronous execute is served; enqueue throws UnsupportedOperationException.
         */
        override fun enqueue(callback: Callback<Map<String, Boolean>>) = throw UnsupportedOperationException()
        override fun isExecuted() = false
        override fun cancel() {}
        override fun isCanceled() = false
        /**
         * A clone shares the same answer supplier and, through the outer instance, the same
         * request counter.
         */
        override fun clone(): Call<Map<String, Boolean>> = ServerCall(answer)
        override fun request(): Request = Request.Builder().url("http://localhost/").build()
        override fun timeout(): Timeout = Timeout.NONE
    }
}
