/*
 * Fetches the arena available to the current session through the API client and turns the response
 * into domain objects. getAvailableConfiguration passes the session's user tag and player id to
 * the client, and the private extension functions build an Arena, with its awards and rewards, and
 * an Attempts value from the same ArenaData. Both objects get the same server time from the
 * response. Rewards whose currency matches no Currency constant are dropped before conversion.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service

import com.drabenex.preguntados.survivalarena.core.domain.Arena
import com.drabenex.preguntados.survivalarena.core.domain.ArenaService
import com.drabenex.preguntados.survivalarena.core.domain.Award
import com.drabenex.preguntados.survivalarena.core.domain.Currency
import com.drabenex.preguntados.survivalarena.core.domain.Positions
import com.drabenex.preguntados.survivalarena.core.domain.Reward
import com.drabenex.preguntados.survivalarena.core.domain.attempts.Attempts
import com.drabenex.preguntados.survivalarena.core.domain.attempts.Renewal
import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survivalarena.infrastructure.connection.ApiClient
import com.drabenex.preguntados.survivalarena.infrastructure.connection.ArenaData
import com.drabenex.preguntados.survivalarena.infrastructure.connection.AwardData
import com.drabenex.preguntados.survivalarena.infrastructure.connection.PriceData
import com.drabenex.preguntados.survivalarena.infrastructure.connection.RewardData
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Single

class ApiArenaService(
    private val apiClient: ApiClient,
    private val sessionConfiguration: SessionConfiguration
) : ArenaService {

    override fun getAvailableConfiguration(): Single<ArenaService.Configuration> {
        // map turns each arena response into a configuration
        return apiClient.findAvailableArena(
            "1",
            sessionConfiguration.userTag,
            sessionConfiguration.playerId
        ).map { it.toConfiguration() }
    }

    private fun ArenaData.toConfiguration() =
        ArenaService.Configuration(toArena(), toAttempts())

    /**
     * Millisecond fields from the response are wrapped in Time; the server time goes in alongside
     * start and end.
     */
    private fun ArenaData.toArena() = Arena(
        id,
        playersAmount,
        Time(startTimeInMillis),
        Time(endTimeInMillis),
        Time(serverTimeInMillis),
        toAwards()
    )

    private fun ArenaData.toAwards() =
        awards.map { Award(Positions(it.positions.first, it.positions.threshold), it.toRewards()) }

    /**
     * The filter has to come before the map, because Currency.valueOf throws
     * IllegalArgumentException for a name it does not declare; an unknown currency drops only that
     * reward, not the award.
     */
    private fun AwardData.toRewards() = rewards.filter { it.isValidCurrency() }.map {
        Reward(
            Currency.valueOf(it.currency.uppercase()),
            it.amount
        )
    }

    /**
     * Matching ignores case only on the reward side: a currency "abc" is kept only if Currency
     * declares a constant named ABC.
     */
    private fun RewardData.isValidCurrency() =
        Currency.values().map { it.name }.contains(currency.uppercase())

    /**
     * A missing resetTime stays null instead of becoming a Time.
     */
    private fun ArenaData.toAttempts(): Attempts {
        return Attempts(
            attempts.total,
            attempts.available,
            attempts.dailyVideoRewardsCap,
            Time(serverTimeInMillis),
            attempts.resetTime?.let { Time(it) },
            attempts.renewalPrice.toRenewal(),
            attempts.renewalByVideo
        )
    }

    /**
     * With no renewal price the Attempts renewal is null.
     */
    private fun PriceData?.toRenewal() = this?.let { Renewal(amount, currency) }
}
