/*
 * Fetches the friends ranking for the current player from RankingClient and converts it into a
 * FriendsRanking. findAll reads the player id from the session configuration, lets network and
 * timeout failures go to the retry extension, then maps each friend position data item into a
 * FriendPosition.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import com.drabenex.preguntados.ranking.v4.core.configuration.SessionConfiguration
import com.drabenex.preguntados.ranking.v4.core.domain.friends.FriendPosition
import com.drabenex.preguntados.ranking.v4.core.domain.friends.FriendsRanking
import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v4.core.repository.FriendsRankingRepository
import com.drabenex.preguntados.ranking.v4.infrastructure.service.FriendPositionData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.FriendsRankingData
import com.drabenex.preguntados.ranking.v4.infrastructure.service.RankingClient
import com.drabenex.preguntados.rxextensions.retry
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.concurrent.TimeoutException

class ApiFriendsRankingRepository(
    private val client: RankingClient,
    private val sessionConfiguration: SessionConfiguration,
) : FriendsRankingRepository {

    override fun findAll(): Single<FriendsRanking> {
        // The literal "2" goes to findFriends unchanged on every request. Only errors accepted by
        // shouldRetry are handed to the retry extension, with RETRY_TIMES and DELAY_IN_SECONDS as
        // its count and delay; because map comes after retry, mapping errors are never retried.
        return client.findFriends("2", sessionConfiguration.getPlayerId())
            .retry(shouldRetry(), RETRY_TIMES, DELAY_IN_SECONDS)
            .map { it.toFriendsRanking() }
    }

    private fun shouldRetry(): (Throwable) -> Boolean = { throwable ->
        throwable is IOException || throwable is TimeoutException
    }

    /**
     * A null positions list becomes an empty list, so the domain ranking never holds null
     * positions.
     */
    private fun FriendsRankingData.toFriendsRanking() =
        FriendsRanking(
            positions = positions?.map { it.toFriendPosition() } ?: emptyList()
        )

    /**
     * The league uses LeagueName.valueOf, which throws IllegalArgumentException for a name with no
     * matching entry, unlike LeagueMapper's GENIUS_3 fallback; thrown inside map, that error fails
     * the returned Single.
     */
    private fun FriendPositionData.toFriendPosition() =
        FriendPosition(
            player.id,
            player.name,
            player.facebookId,
            position,
            this.score,
            LeagueName.valueOf(league.name)
        )

    companion object {
        private const val RETRY_TIMES = 3L
        private const val DELAY_IN_SECONDS = 1L
    }
}
