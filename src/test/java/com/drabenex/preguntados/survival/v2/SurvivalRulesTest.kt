/*
 * Tests two survival rules without Android: FindRankingStatus fed a queued series of ranking
 * responses, and the way Game handles rounds. Each call of the ranking action takes the next
 * response from the deque. The in-memory repositories then show what was kept: a score gain only
 * when the player's score rose since the previous ranking, and the stored ranking and attempts
 * cleared once the service returns no season. The game test checks that a question cannot start
 * before the previous round has its result, and that correct answers are counted per round.
 */
package com.drabenex.preguntados.survival.v2

import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.survival.v2.core.domain.Game
import com.drabenex.preguntados.survival.v2.core.domain.InvalidQuestionReceivedException
import com.drabenex.preguntados.survival.v2.core.domain.Player
import com.drabenex.preguntados.survival.v2.core.domain.Question
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindRankingStatus
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPositions
import com.drabenex.preguntados.survival.v2.ranking.core.domain.RankingStatus
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Score
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Tier
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierRewards
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts
import com.drabenex.preguntados.survival.v2.ranking.core.service.GameClock
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.InMemoryAttemptsRepository
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.InMemoryPlayerScoreRepository
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository.InMemoryRankingRepository
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules a survival season and game rest on: the score gained between two rankings, no season, the rounds. */
class SurvivalRulesTest {

    /**
     * The player id used both by the session and by the ranking's only position, so that entry is
     * this player's.
     */
    private val me = 5L

    @Test
    fun `the lobby keeps only a rise of the player's score between two rankings, and no season clears the stored one`() {
        // Scores 100, 130 and 120, then no season. The second call gains 130 - 100 = 30, the third
        // falls by 10 and so keeps no gain, and the fourth finds no season.
        val answers = ArrayDeque(listOf(ranking(100), ranking(130), ranking(120), Maybe.empty()))
        val service = object : RankingStatusService {
            override fun findRankingStatus() = answers.removeFirst()
            override fun collectReward(): Completable = Completable.complete()
        }
        val rankings = InMemoryRankingRepository()
        val attempts = InMemoryAttemptsRepository()
        val gained = InMemoryPlayerScoreRepository()
        val gameTimes = mutableListOf<Time>()
        val gameClock = object : GameClock {
            // Throws, so the test fails if the action reads the clock; only setGameTime is
            // expected to be used.
            override val clock: Clock get() = throw UnsupportedOperationException()
            override fun setGameTime(time: Time) {
                gameTimes.add(time)
            }
        }
        val find = FindRankingStatus(service, rankings, attempts, gained, session(), gameClock)

        assertEquals(RankingStatus.IN_PROGRESS, find().blockingGet())
        assertNull("a first ranking has nothing to compare with", gained.find())
        find().blockingGet()
        assertEquals(Score(30), gained.find())
        find().blockingGet()
        assertNull("a lower score is no gain", gained.find())
        // One game time per call so far, each made with a ranking response.
        assertEquals(3, gameTimes.size)

        // The fourth response is empty, so the action yields no status, and the stored ranking and
        // attempts are expected to be cleared.
        assertNull(find().blockingGet())
        assertNull(rankings.find())
        assertNull(attempts.find())
    }

    @Test
    fun `a new question waits for the round before it to be resolved, and rounds count from one`() {
        val game = Game()
        game.newQuestion(question(1))
        assertEquals(1, game.currentRound!!.number)
        try {
            // Round 1 has no result yet, so this must throw InvalidQuestionReceivedException.
            // Reaching the next line means it did not.
            game.newQuestion(question(2))
            throw AssertionError("a second question before the first one's result")
        } catch (expected: InvalidQuestionReceivedException) {
        }
        // Round 1: the player picks 3 and 3 is right. Round 2: the player picks 1 and 4 is right.
        // That makes one correct answer.
        game.savePlayerAnswer(3)
        game.saveQuestionResult(3)
        game.newQuestion(question(2))
        assertEquals(2, game.currentRound!!.number)
        game.savePlayerAnswer(1)
        game.saveQuestionResult(4)
        assertEquals("the right answer of the first round only", 1, game.playerCorrectAnswersCount())
    }

    /**
     * Four answers with ids 1 to 4; the texts and time play no part in these rules.
     */
    private fun question(id: Long) =
        Question(id, "q$id", (1L..4L).map { Question.Answer(it, "a$it") }, Time(0), Question.Category.ART)

    /**
     * A single in-progress response whose only position is this player with the given score.
     */
    private fun ranking(score: Int): Maybe<RankingStatusService.Response> = Maybe.just(
        RankingStatusService.Response(
            1, RankingStatus.IN_PROGRESS, Time(1000), Time(2000), TierRewards(emptyList()),
            PlayerPositions(listOf(PlayerPosition(1, Player(me, null, "me", false), Score(score), Tier.GOLD, null))),
            Attempts(3, 3, 0)
        )
    )

    /**
     * A session that reports this player's id and name; every other value is empty, null or off.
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
}
