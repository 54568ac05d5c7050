/*
 * Checks that ApiFindTopPlayersService sends the top players request again after an IOException.
 * The client is a proxy whose every method returns a deferred Maybe sharing one request counter.
 * The computation scheduler is replaced by a TestScheduler, so the wait before the retry passes
 * only when virtual time is advanced.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service.topPlayers

import com.drabenex.preguntados.ranking.v4.core.service.TopPlayersRankingResponse
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingClient
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

class ApiFindTopPlayersServiceTest {

    private val scheduler = TestScheduler()
    private var requests = 0

    /** The top players request fails with an I/O error once, then answers with no ranking. */
    private val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RankingClient::class.java)) { _, _, _ ->
        Maybe.defer { if (requests++ == 0) Maybe.error(IOException()) else Maybe.empty<TopPlayersRankingResponse>() }
    } as RankingClient

    @After
    fun tearDown() {
        // Undoes the scheduler override so later tests get real schedulers again.
        RxJavaPlugins.reset()
    }

    @Test
    fun aTopPlayersRequestThatFailsWithAnIoErrorIsSentAgain() {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }

        val observer = ApiFindTopPlayersService(client).find(7, 3).test()
        // One second of virtual time is enough for the retry to fire; the empty second answer then
        // completes the Maybe without a value.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)

        observer.assertNoErrors().assertComplete()
        assertEquals(2, requests)
    }
}
