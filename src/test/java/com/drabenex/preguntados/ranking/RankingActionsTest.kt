package com.drabenex.preguntados.ranking

import com.drabenex.preguntados.ranking.v1.core.action.UpdateRankingPointsEvents
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v1.core.domain.exception.ConfigurationException
import com.drabenex.preguntados.ranking.v1.core.repository.RankingPointsEventsRepository
import com.drabenex.preguntados.ranking.v2.core.action.Join
import com.drabenex.preguntados.ranking.v2.core.domain.exception.JoinException
import com.drabenex.preguntados.ranking.v2.core.domain.league.League
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v2.core.domain.position.Player
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPosition
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v2.core.domain.position.Score
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierRewards
import com.drabenex.preguntados.ranking.v2.core.service.JoinRankingService
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayersViewDataFactory
import com.drabenex.preguntados.ranking.v4.clock.domain.ClientClock
import com.drabenex.preguntados.ranking.v4.clock.domain.ServerClock
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class RankingActionsTest {

    /**
     * Number of trackJoin calls the proxy has seen; the join test reads it after each join to tell
     * whether tracking happened.
     */
    private var joinsTracked = 0

    /**
     * A dynamic proxy answers every RankingAnalytics method: a call named trackJoin bumps the
     * counter, and each call returns null, so any other tracking call is ignored.
     */
    private val analytics = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(RankingAnalytics::class.java)
    ) { _, method, _ -> if (method.name == "trackJoin") joinsTracked++; null } as RankingAnalytics

    /**
     * Builds a Join whose service hands back the given Completable, so each test picks success or
     * failure by what it passes in.
     */
    private fun joinWith(result: Completable) = Join(object : JoinRankingService {
        override fun joinRanking() = result
    }, analytics)

    @Test
    fun `joining the season is tracked once it succeeds, and a failed join reports a JoinException`() {
        joinWith(Completable.complete()).invoke().test().assertComplete()
        assertEquals(1, joinsTracked)

        // The IOException must surface as a JoinException, and the count staying at 1 shows a join
        // is tracked only when it succeeds.
        joinWith(Completable.error(IOException())).invoke().test().assertError(JoinException::class.java)
        assertEquals(1, joinsTracked)
    }

    /**
     * In-memory repository: put replaces the whole list and clean empties it, so findAll shows
     * exactly what the action last wrote or cleared.
     */
    private class PointsEventsRepository : RankingPointsEventsRepository {
        var events: List<RankingPointsEvent> = emptyList()
        override fun findAll() = events
        override fun put(events: List<RankingPointsEvent>) {
            this.events = events
        }
        override fun clean() {
            events = emptyList()
        }
    }

    @Test
    fun `the supported points events are stored, and a failed fetch becomes a ConfigurationException`() {
        val repository = PointsEventsRepository()
        val events = listOf(RankingPointsEvent("CLASSIC_GAME_WON", 10), RankingPointsEvent("SURVIVAL_GAME_WON", 25))

        UpdateRankingPointsEvents({ Single.just(events) }, repository).invoke().test().assertComplete()
        assertEquals(events, repository.findAll())

        // The failing fetch must end as a ConfigurationException without overwriting or cleaning
        // the list the first update stored, which the next assertion checks.
        UpdateRankingPointsEvents({ Single.error(IOException()) }, repository).invoke().test()
            .assertError(ConfigurationException::class.java)
        assertEquals(events, repository.findAll())
    }

    @Test
    fun `a first-tier player gets the league's reward when it offers only the first tier's`() {
        val reward = TierReward(Tier.FIRST, emptyList())
        // A player at position 1 with 40 points in the FIRST tier. Its tier matches the only
        // reward's tier, so that reward is the one expected on the first position.
        val player = PlayerPosition(1, Player(7L, null, "Ana", false, null), Score(40), Tier.FIRST)

        val viewData = RankingPlayersViewDataFactory().createPlayersViewData(
            PlayerPositions(listOf(player)), League.Builder().build(LeagueName.APPRENTICE_1), TierRewards(listOf(reward))
        )

        assertEquals(reward, viewData.positions[0].tierReward)
    }

    @Test
    fun `the game clock follows the server's time once the server's time is known`() {
        val clock = ServerClock(ClientClock())
        // A server time one minute behind the device makes the adjustment visible: if now()
        // ignored it, the reading would be about 60 000 ms too late.
        val serverTime = System.currentTimeMillis() - 60_000L

        clock.adjustTime(serverTime)

        // The 1 000 ms tolerance absorbs the time that passes between reading the device time and
        // calling now().
        assertEquals(serverTime.toDouble(), clock.now().timeInMillis.toDouble(), 1_000.0)
    }
}
