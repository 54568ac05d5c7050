/*
 * Converts the ranking payload from the service into the domain objects of
 * RankingStatusService.Response. parse is the entry point: it wraps the server timestamps in Time,
 * pushes the server time into the game clock as a side effect, then hands each nested part (tier
 * rewards, positions, optional boosters, optional league) to the matching map method. Each map
 * method builds one domain object from one data object and calls the smaller mappers for its
 * children, keeping list order; no state is kept between calls.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.parse

import com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBooster
import com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBoosters
import com.drabenex.preguntados.ranking.v4.core.domain.league.League
import com.drabenex.preguntados.ranking.v4.core.domain.position.Player
import com.drabenex.preguntados.ranking.v4.core.domain.position.PlayerPosition
import com.drabenex.preguntados.ranking.v4.core.domain.position.PlayerPositions
import com.drabenex.preguntados.ranking.v4.core.domain.position.Score
import com.drabenex.preguntados.ranking.v4.core.domain.reward.Reward
import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierRewards
import com.drabenex.preguntados.ranking.v4.core.service.RankingStatusService
import com.drabenex.preguntados.ranking.v4.infrastructure.Factory
import com.drabenex.preguntados.ranking.v4.infrastructure.service.ActiveBoosterData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.ActiveBoostersData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.LeagueData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.PlayerData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.PositionData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RewardData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.TierRewardData
import com.drabenex.preguntados.time.Time

class RankingDataParser {

    /**
     * Sets the time of the game clock returned by Factory.createGameClock; parse calls this with
     * the server time before it builds the response.
     */
    fun updateGameClock(time: Time) {
        Factory.createGameClock().setGameTime(time)
    }

    /**
     * Copies the booster fields one to one; with(data) lets the constructor read id, name,
     * expirationDate and multiplier straight from the data object.
     */
    fun mapActiveBooster(data: ActiveBoosterData): ActiveBooster {
        return with(data) {
            ActiveBooster(id, name, expirationDate, multiplier)
        }
    }

    /**
     * Maps each booster in order and wraps the resulting list; an empty input list gives an
     * ActiveBoosters over an empty list.
     */
    fun mapActiveBoosters(data: ActiveBoostersData): ActiveBoosters {
        return data.activeBoosters.map {
            mapActiveBooster(it)
        }.let {
            ActiveBoosters(it)
        }
    }

    /**
     * Builds a League whose own name and zone targets all go through LeagueMapper, so an unknown
     * name becomes GENIUS_3. A zone missing from the data leaves that threshold unset on the
     * builder.
     */
    @Suppress("ComplexMethod")
    fun mapLeague(data: LeagueData): League {
        return League.Builder().apply {
            data.ascendingZone?.let { zone ->
                ascendingThreshold(
                    LeagueMapper.toLeagueName(zone.name),
                    zone.threshold
                )
            }
            data.descendingZone?.let { zone ->
                descendingThreshold(
                    LeagueMapper.toLeagueName(zone.name),
                    zone.threshold
                )
            }
        }.build(
            LeagueMapper.toLeagueName(data.name)
        )
    }

    /**
     * The last two Player arguments are always false and null here; nothing in PlayerData is used
     * for them.
     */
    fun mapPlayer(data: PlayerData): Player {
        return Player(data.id, data.facebookId, data.name, data.userName, false, null)
    }

    /**
     * Builds the player through mapPlayer and wraps the raw score in Score; position and tier pass
     * through unchanged.
     */
    fun mapPosition(data: PositionData): PlayerPosition {
        return PlayerPosition(data.position, mapPlayer(data.player), Score(data.score), data.tier)
    }

    fun mapReward(data: RewardData): Reward {
        return Reward(data.type, data.amount)
    }

    /**
     * Keeps the tier as is and maps each of its rewards in order through mapReward.
     */
    fun mapTierReward(data: TierRewardData): TierReward {
        return TierReward(
            data.tier, data.rewards.map {
                mapReward(it)
            }
        )
    }

    /**
     * The game clock is updated before the response is built, so the clock already holds the new
     * server time even if a later mapping step throws.
     */
    @Suppress("ComplexMethod")
    fun parse(rankingData: RankingData): RankingStatusService.Response {
        // serverTime is wrapped once and reused for both the game clock and the response.
        val serverTime = Time(rankingData.serverTime)
        val finishDate = Time(rankingData.finishDate)
        updateGameClock(serverTime)

        return RankingStatusService.Response(
            rankingData.seasonId,
            rankingData.status,
            serverTime,
            finishDate,
            TierRewards(
                rankingData.tierRewards.map {
                    mapTierReward(it)
                }
            ),
            PlayerPositions(
                rankingData.positions.map {
                    mapPosition(it)
                }
            ),
            rankingData.activeBoosters?.let {
                mapActiveBoosters(it)
            },
            rankingData.league?.let {
                mapLeague(it)
            },
            rankingData.hasTopPlayers,
        )
    }
}
