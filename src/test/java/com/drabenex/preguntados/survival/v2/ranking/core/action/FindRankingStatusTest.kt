/*
 * Runs FindRankingStatus against a fake status service that returns a given Maybe, three in-memory
 * stores adapted to the ranking, attempts and score repositories, the session's player id and a
 * clock that records the game time it is set to. Each test seeds the stores, invokes the action
 * and blocks on its result. It then reads the stores and the clock to see what the action kept,
 * replaced or cleared. JUnit builds a new instance for each test, so every test starts with empty
 * stores and an unset clock.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action

import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.survival.v2.core.domain.Player
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPositions
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Score
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierRewards
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository
import com.drabenex.preguntados.survival.v2.ranking.core.repository.PlayerScoreRepository
import com.drabenex.preguntados.survival.v2.ranking.core.repository.RankingRepository
import com.drabenex.preguntados.survival.v2.ranking.core.service.GameClock
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FindRankingStatusTest {

    /**
     * The player id that the session reports. positions() puts this id in its only entry, so the
     * action can find the player's own score in both the stored ranking and the response.
     */
    private val me = 7L
    private val rankings = Store<Ranking>()
    private val attempts = Store<Attempts>()
    private val scores = Store<Score>()
    private val clock = RecordingGameClock()

    @Test
    fun `a status stores the ranking, the attempts and the server time and is passed on`() {
        // The response's server time is also the value the clock is expected to receive below.
        val response = response(myScore = 150, serverTime = 5_000L)

        // The invoke operator runs the built action, and blockingGet waits for the status it
        // passes on.
        val status = findRankingStatus(Maybe.just(response))().blockingGet()

        assertEquals(RankingStatus.IN_PROGRESS, status)
        assertEquals(response.players, rankings.value!!.players)
        assertEquals(response.attempts, attempts.value)
        assertEquals(Time(5_000L), clock.adjustedTo)
    }

    @Test
    fun `only a rise of the player's score over the stored ranking is kept`() {
        // With 120 stored and 150 in the response, the expected stored score is the rise: 150 -
        // 120 = 30.
        rankings.value = Ranking(Time(0), TierRewards(emptyList()), positions(120), 1)
        findRankingStatus(Maybe.just(response(myScore = 150)))().blockingGet()
        assertEquals(Score(30), scores.value)

        // The score store still holds Score(30) here. put takes no null, so the expected null
        // shows that clean() emptied it when the score did not rise.
        rankings.value = Ranking(Time(0), TierRewards(emptyList()), positions(150), 1)
        findRankingStatus(Maybe.just(response(myScore = 150)))().blockingGet()
        assertNull(scores.value)
    }

    @Test
    fun `no status or a failed lookup clears the stored ranking and attempts`() {
        rankings.value = Ranking(Time(0), TierRewards(emptyList()), positions(10), 1)
        attempts.value = Attempts(3, 1, 0)
        // An empty result completes blockingGet with null, yet both stores are expected to be
        // emptied.
        findRankingStatus(Maybe.empty())().blockingGet()
        assertNull(rankings.value)
        assertNull(attempts.value)

        rankings.value = Ranking(Time(0), TierRewards(emptyList()), positions(10), 1)
        attempts.value = Attempts(3, 1, 0)
        // onErrorComplete turns the failure into completion so blockingGet does not throw. That
        // lets the test check that the stores were still cleared.
        findRankingStatus(Maybe.error(IllegalStateException()))().onErrorComplete().blockingGet()
        assertNull(rankings.value)
        assertNull(attempts.value)
    }

    /**
     * Built per call so each invocation can return a different Maybe; collectReward completes at
     * once.
     */
    private fun findRankingStatus(result: Maybe<RankingStatusService.Response>) = FindRankingStatus(
        object : RankingStatusService {
            override fun findRankingStatus() = result
            override fun collectReward(): Completable = Completable.complete()
        },
        rankings.asRankingRepository(), attempts.asAttemptsRepository(), scores.asScoreRepository(),
        session(), clock
    )

    private fun positions(myScore: Int) = PlayerPositions(
        listOf(PlayerPosition(1, Player(me, null, "me", false), Score(myScore), Tier.GOLD, null))
    )

    /**
     * finishDate lies 1_000 after serverTime, and the players list holds only the player's own
     * position.
     */
    private fun response(myScore: Int, serverTime: Long = 0L) = RankingStatusService.Response(
        seasonId = 1,
        rankingStatus = RankingStatus.IN_PROGRESS,
        serverTime = Time(serverTime),
        finishDate = Time(serverTime + 1_000),
        tierRewards = TierRewards(emptyList()),
        players = positions(myScore),
        attempts = Attempts(3, 2, 1)
    )

    /**
     * Only the player id and the name carry values; the rest are empty or null.
     */
    private fun session(): SessionConfiguration = object : SessionConfiguration {
        override val cookie = ""
        override val userTag: String? = null
        override val eterAgent = ""
        override val isSoundEffectEnabled = false
        override val isMusicEnabled = false
        override fun getPlayerId() = me
        override fun getName() = "me"
        override fun getFacebookId(): String? = null
        override fun getPhotoUrl(): String? = null
    }

    /**
     * A single nullable slot that can be viewed as any of the three repositories. Each store in
     * this class is adapted only to its own type, which keeps the casts in find and put
     * consistent.
     */
    private class Store<T> {
        var value: T? = null
        fun asRankingRepository() = object : RankingRepository {
            override fun find() = value as Ranking?
            override fun put(ranking: Ranking) { @Suppress("UNCHECKED_CAST") run { value = ranking as T } }
            override fun clean() { value = null }
        }
        fun asAttemptsRepository() = object : AttemptsRepository {
            override fun find() = value as Attempts?
            override fun put(attempts: Attempts) { @Suppress("UNCHECKED_CAST") run { value = attempts as T } }
            override fun clean() { value = null }
        }
        fun asScoreRepository() = object : PlayerScoreRepository {
            override fun find() = value as Score?
            override fun put(score: Score) { @Suppress("UNCHECKED_CAST") run { value = score as T } }
            override fun clean() { value = null }
        }
    }

    /**
     * Keeps the last time passed to setGameTime so a test can check that the server time reached
     * the clock; its own clock always reads Time(0).
     */
    private class RecordingGameClock : GameClock {
        var adjustedTo: Time? = null
        override val clock: Clock = object : Clock { override fun now() = Time(0) }
        override fun setGameTime(time: Time) { adjustedTo = time }
    }
}
