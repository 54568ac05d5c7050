/*
 * Turns a RankingData response into a RankingStatusService.Response. parse is the entry point: it
 * first sets the game clock to the server time, then maps tier rewards, positions and attempts
 * through the smaller parse methods, keeping list order. Attempts take one of two shapes depending
 * on whether a reset time was sent.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.core.domain.Player
import com.drabenex.preguntados.survival.v2.core.domain.Reward
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPositions
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Score
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierReward
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierRewards
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Renewal
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.ResetTime
import com.drabenex.preguntados.survival.v2.ranking.core.service.RankingStatusService
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory
import com.drabenex.preguntados.time.Time

class RankingDataParser {

    /**
     * Writes the time into the clock obtained from Factory; parse calls this before anything that
     * reads that clock.
     */
    fun updateGameTime(time: Time) {
        Factory.createGameClock().setGameTime(time)
    }

    fun parseAttempts(data: AttemptsData): Attempts {
        // With a reset time, builds a Renewal from the reset time and an optional price and keeps
        // renewalByVideo; without one, renewalPrice and renewalByVideo are dropped.
        return if (hasResetTime(data)) {
            val total = data.total
            val available = data.available
            val dailyVideoRewardsCap = data.dailyVideoRewardsCap
            // resetTime is non-null here because hasResetTime checked it.
            val resetTime = createResetTime(data.resetTime!!)
            val renewalPrice = parsePrice(data.renewalPrice)
            val renewal = Renewal(resetTime, renewalPrice)
            val renewalByVideo = data.renewalByVideo
            Attempts(total, available, dailyVideoRewardsCap, renewal, renewalByVideo)
        } else {
            val total = data.total
            val available = data.available
            val dailyVideoRewardsCap = data.dailyVideoRewardsCap
            Attempts(total, available, dailyVideoRewardsCap)
        }
    }

    /**
     * A missing price stays null instead of failing.
     */
    fun parsePrice(data: RenewalPriceData?): Price? {
        return data?.let {
            Price(it.currencyType, it.amount)
        }
    }

    /**
     * Adds API_DELAY_IN_MILLIS to the given time, e.g. 1,000,000 becomes 1,005,000, and pairs it
     * with the Factory game clock.
     */
    fun createResetTime(resetTime: Long): ResetTime {
        val delay = API_DELAY_IN_MILLIS
        return ResetTime(
            Time(resetTime + delay),
            Factory.createGameClock().clock
        )
    }

    fun hasResetTime(data: AttemptsData) = data.resetTime != null

    /**
     * The last two Player arguments are always false and null for ranking entries.
     */
    fun parsePlayer(data: PlayerData): Player {
        return Player(
            data.id,
            data.facebookId,
            data.name,
            false,
            null
        )
    }

    /**
     * The JSON leagueName is stored as bragId.
     */
    fun parsePosition(data: PositionData): PlayerPosition {
        return PlayerPosition(
            position = data.position,
            player = parsePlayer(data.player),
            score = Score(data.score),
            tier = data.tier,
            bragId = data.leagueName
        )
    }

    fun parseReward(data: RewardData): Reward {
        return Reward(data.type, data.amount)
    }

    /**
     * Reward order from the response is kept.
     */
    fun parseTierReward(data: TierRewardData): TierReward {
        return TierReward(
            name = data.tier,
            rewards = data.rewards.map { reward ->
                parseReward(reward)
            }
        )
    }

    /**
     * Empty tierRewards or positions lists give empty TierRewards and PlayerPositions.
     */
    fun parse(rankingData: RankingData): RankingStatusService.Response {
        val serverTime = Time(rankingData.serverTime)
        val finishTime = Time(rankingData.finishDate)

        // Must run before parseAttempts, since createResetTime reads the Factory game clock.
        updateGameTime(serverTime)

        return RankingStatusService.Response(
            seasonId = rankingData.seasonId,
            rankingStatus = rankingData.status,
            serverTime = serverTime,
            finishDate = finishTime,
            tierRewards = TierRewards(
                rankingData.tierRewards.map {
                    parseTierReward(it)
                }
            ),
            players = PlayerPositions(
                rankingData.positions.map {
                    parsePosition(it)
                }
            ),
            attempts = parseAttempts(rankingData.attempts)
        )
    }

    private companion object {
        private const val API_DELAY_IN_MILLIS = 5 * 1000L
    }
}
