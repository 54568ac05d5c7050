/*
 * Checks how ApiProfileFrameRepository caches the frame list over a FakeClient that counts
 * requestProfileFrames calls and returns a swappable Single. Invalid frames go to the logger and
 * are dropped, and the list is then served from memory. Clearing the cache while a request runs
 * still lets both callers share one request. A failure reaches its caller and is not kept, so the
 * next findAll asks again.
 */
package com.drabenex.preguntados.frames.core.infrastructure.repository

import com.drabenex.preguntados.frames.core.infrastructure.representation.ProfileFrameListResponse
import com.drabenex.preguntados.frames.core.infrastructure.representation.ProfileFrameResponse
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.util.concurrent.TimeUnit

class ApiProfileFrameRepositoryTest {

    /**
     * response is a var so a test can swap the answer between calls; only requestProfileFrames is
     * counted, and the other operations are stubs.
     */
    private class FakeClient(var response: Single<ProfileFrameListResponse>) : ProfileFramesClient {
        var requests = 0
        override fun requestProfileFrames(authenticatedUserId: Long): Single<ProfileFrameListResponse> {
            requests++
            return response
        }
        override fun profileFrameForUser(authenticatedUserId: Long, targetUserId: Long): Single<ProfileFrameResponse> =
            Single.never()
        override fun buyProfileFrame(authenticatedUserId: Long, profileFrameId: Long) = Completable.complete()
        override fun equipProfileFrame(authenticatedUserId: Long, profileFrameId: Long) = Completable.complete()
        override fun unequipCurrentProfileFrame(authenticatedUserId: Long, profileFrameId: Long) = Completable.complete()
    }

    /**
     * The repository's logger adds each throwable here; the first test expects exactly one, for
     * the frame with id 0.
     */
    private val logged = mutableListOf<Throwable>()
    private val logger = ExceptionLogger { logged.add(it) }

    // The repository hands out its subject before the request answers, so the answer comes a little later.
    private fun frames(json: String): Single<ProfileFrameListResponse> =
        Single.just(Gson().fromJson("{\"profile_frames\": $json}", ProfileFrameListResponse::class.java))
            .delay(100, TimeUnit.MILLISECONDS)

    @Test
    fun `invalid frames of the response are logged and dropped, and the list is then served from memory`() {
        val client = FakeClient(frames(
            """[{"id": 1, "price": 10, "status": "PURCHASED"}, {"id": 0, "price": 5, "status": "PURCHASED"},
                {"id": 2, "price": 20, "status": "NOT_PURCHASED"}]"""))
        val repository = ApiProfileFrameRepository(client, null, null, logger)

        // Waiting is needed because the answer is delayed 100 ms on RxJava's computation
        // scheduler.
        val first = repository.findAll(7).test().awaitDone(5, TimeUnit.SECONDS)
        // This is read below without waiting, so the cached list has to arrive during
        // subscription.
        val second = repository.findAll(7).test()

        // Three frames go in and id 0 is dropped, while id 2 stays even though it is
        // NOT_PURCHASED, so status does not filter.
        assertEquals(listOf(1L, 2L), first.values().single().map { it.id })
        assertEquals(listOf(1L, 2L), second.values().single().map { it.id })
        assertEquals(1, logged.size)
        assertEquals(1, client.requests)
    }

    @Test
    fun `a cache cleared while the request runs still answers the caller that waits`() {
        // As GetProfileFramesFromApi.build() does twice in a row: clear the cache, then ask.
        val client = FakeClient(frames("""[{"id": 4, "price": 10, "status": "PURCHASED"}]"""))
        val repository = ApiProfileFrameRepository(client, null, null, logger)

        repository.invalidateCache()
        val first = repository.findAll(7).test()
        // This clear falls inside the 100 ms that the first request still needs.
        repository.invalidateCache()
        val second = repository.findAll(7).test()

        assertEquals(listOf(4L), first.awaitDone(5, TimeUnit.SECONDS).values().single().map { it.id })
        assertEquals(listOf(4L), second.awaitDone(5, TimeUnit.SECONDS).values().single().map { it.id })
        // One request serves both callers, so the clear did not start a second one.
        assertEquals(1, client.requests)
    }

    @Test
    fun `a failed request reaches the waiting caller, and the next call asks again`() {
        // The failure is delivered on the test's thread, so the repository has finished handling it before the retry.
        val time = TestScheduler()
        // The io handler is global to the JVM, so the finally block resets it for later tests.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            // With delayError set to true the error is held back too, so it comes only when the
            // test clock is advanced; with false it would arrive at once.
            val client = FakeClient(Single.error<ProfileFrameListResponse>(IOException("offline")).delay(100, TimeUnit.MILLISECONDS, time, true))
            val repository = ApiProfileFrameRepository(client, null, null, logger)

            val failed = repository.findAll(7).test()
            time.advanceTimeBy(100, TimeUnit.MILLISECONDS)
            failed.assertError(IOException::class.java)
            client.response = frames("""[{"id": 3, "price": 0, "status": "PURCHASED"}]""")
            val retry = repository.findAll(7).test().awaitDone(5, TimeUnit.SECONDS)

            assertEquals(listOf(3L), retry.values().single().map { it.id })
            // This counts the failed request and the retry; a cached failure would have left it at
            // 1.
            assertEquals(2, client.requests)
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }
}
