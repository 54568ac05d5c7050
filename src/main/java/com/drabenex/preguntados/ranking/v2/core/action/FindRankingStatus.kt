/*
 * Fetches the ranking status, syncs the game clock to the server time, and then stores or clears
 * the local ranking before emitting only the status value. An empty service result becomes
 * InvalidRankingStatusException. Any error, including one thrown while building the ranking,
 * clears the repository. For a joined player the league is tracked, the brag id is set from the
 * lowercased league name, and the ranking is saved.
 */
package com.drabenex.preguntados.ranking.v2.core.action

import com.drabenex.preguntados.ranking.v2.clock.ClockService
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking
import com.drabenex.preguntados.ranking.v2.core.domain.RankingStatus
import com.drabenex.preguntados.ranking.v2.core.domain.exception.InvalidRankingStatusException
import com.drabenex.preguntados.ranking.v2.core.domain.exception.PlayerNotInRanking
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPosition
import com.drabenex.preguntados.ranking.v2.core.repository.RankingRepository
import com.drabenex.preguntados.ranking.v2.core.service.BragIdService
import com.drabenex.preguntados.ranking.v2.core.service.PlayerInfoService
import com.drabenex.preguntados.ranking.v2.core.service.RankingStatusService
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics
import io.reactivex.Maybe
import io.reactivex.functions.Consumer
import java.util.Locale

@Suppress("LongParameterList")
class FindRankingStatus(
    private val rankingStatusService: RankingStatusService,
    private val bragIdService: BragIdService,
    private val rankingRepository: RankingRepository,
    private val clockService: ClockService,
    private val playerInfoService: PlayerInfoService,
    private val analytics: RankingAnalytics
) {

    /**
     * The clock update is attached before processing, so the server time is applied even if
     * building the ranking then fails. An exception thrown inside either doOnSuccess consumer
     * reaches doOnError as an error.
     */
    operator fun invoke(): Maybe<RankingStatus> {
        return rankingStatusService.findRankingStatus()
            .switchIfEmpty(Maybe.error(InvalidRankingStatusException()))
            .doOnSuccess(updateGameTime())
            .doOnSuccess(processRankingStatus())
            .doOnComplete { cleanRanking() }
            .doOnError { cleanRanking() }
            .map { it.rankingStatus }
    }

    private fun normalizeLeagueName(name: LeagueName): String {
        // Locale.US keeps the result independent of the device locale, so Turkish dotted and
        // dotless i rules never apply.
        return name.name.lowercase(Locale.US)
    }

    private fun saveRanking(ranking: Ranking) {
        bragIdService.updateBragId(normalizeLeagueName(ranking.currentLeague.name))
        rankingRepository.put(ranking)
    }

    private fun updateGameTime(): Consumer<RankingStatusService.Response> {
        return Consumer { clockService.setGameTime(it.serverTime) }
    }

    /**
     * For a PENDING_JOIN status nothing is built or tracked, and any stored ranking is removed
     * instead.
     */
    private fun processRankingStatus() = Consumer<RankingStatusService.Response> { response ->
        if (hasJoinedRanking(response)) {
            val ranking = buildRanking(response)
            analytics.trackActualLeague(ranking.currentLeague.name)
            saveRanking(ranking)
        } else {
            cleanRanking()
        }
    }

    private fun cleanRanking() {
        rankingRepository.clean()
    }

    /**
     * Both checks throw before the constructor runs, so the currentLeague!! below cannot fail, and
     * a response without the current player never yields a Ranking.
     */
    private fun buildRanking(response: RankingStatusService.Response): Ranking {
        response.requireCurrentLeague()
        response.requirePlayerInRanking()

        // The stored finish date is pushed RANKING_OFFSET_IN_SECONDS (5) past the server's, so a
        // ranking ending at 20:00:00 counts as active until 20:00:05.
        return Ranking(
            response.finishDate.plusSeconds(RANKING_OFFSET_IN_SECONDS),
            response.tierRewards,
            response.players,
            response.seasonId,
            response.currentLeague!!
        )
    }

    private fun hasJoinedRanking(response: RankingStatusService.Response) =
        response.rankingStatus != RankingStatus.PENDING_JOIN

    private fun RankingStatusService.Response.requireCurrentLeague() {
        if (currentLeague == null) {
            throw InvalidRankingStatusException()
        }
    }

    private fun RankingStatusService.Response.requirePlayerInRanking() {
        findCurrentPlayerPosition() ?: throw PlayerNotInRanking()
    }

    private fun RankingStatusService.Response.findCurrentPlayerPosition(): PlayerPosition? {
        // Matches by the id from PlayerInfoService. The result is null when no position has it.
        return players.positions.find { it.player.id == playerInfoService.getPlayerId() }
    }

    companion object {
        const val RANKING_OFFSET_IN_SECONDS = 5
    }
}
