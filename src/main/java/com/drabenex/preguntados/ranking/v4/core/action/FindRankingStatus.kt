/*
 * Fetches the ranking status and, on success, runs four side effects on the response in a fixed
 * order: booster analytics, the game clock, saving or clearing the ranking, then storing the
 * finish date. Only the status enum reaches the caller. The ranking repository is cleared when the
 * fetch completes empty or any step fails, so a stale ranking is not kept. A joined player's
 * response becomes a Ranking only after its league and the current player's presence are checked.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.v4.clock.ClockService
import com.drabenex.preguntados.ranking.v4.core.domain.Ranking
import com.drabenex.preguntados.ranking.v4.core.domain.RankingStatus
import com.drabenex.preguntados.ranking.v4.core.domain.exception.InvalidRankingStatusException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.PlayerNotInRanking
import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v4.core.domain.position.PlayerPosition
import com.drabenex.preguntados.ranking.v4.core.repository.FinishDateRepository
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository
import com.drabenex.preguntados.ranking.v4.core.service.BragIdService
import com.drabenex.preguntados.ranking.v4.core.service.PlayerInfoService
import com.drabenex.preguntados.ranking.v4.core.service.RankingStatusService
import com.drabenex.preguntados.ranking.v4.core.tracking.RankingAnalytics
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

class FindRankingStatus(
    private val rankingStatusService: RankingStatusService,
    private val bragIdService: BragIdService,
    private val rankingRepository: RankingRepository,
    private val finishDateRepository: FinishDateRepository,
    private val clockService: ClockService,
    private val playerInfoService: PlayerInfoService,
    private val analytics: RankingAnalytics
) {

    /**
     * The steps run in the listed order. Boosters are tracked and the game clock is set before the
     * ranking is saved or cleared, and the finish date is stored last. cleanRanking is attached
     * through both doOnComplete and doOnError.
     */
    operator fun invoke(): Maybe<RankingStatus> {
        // onErrorResumeWith sits before the doOnSuccess steps, so it only replaces errors from the
        // service with InvalidRankingStatusException. An exception thrown later, such as
        // PlayerNotInRanking from toRanking, reaches the subscriber unchanged, after doOnError has
        // cleared the repository.
        return rankingStatusService.findRankingStatus()
            .onErrorResumeWith(Maybe.error(InvalidRankingStatusException()))
            .doOnSuccess(Consumer { response: RankingStatusService.Response? ->
                trackActiveBoosters(
                    response!!
                )
            }).doOnSuccess(Consumer { response: RankingStatusService.Response? ->
                updateGameTime(
                    response!!
                )
            }).doOnSuccess(Consumer { response: RankingStatusService.Response? ->
                processRankingStatus(
                    response!!
                )
            }).doOnSuccess(Consumer { response: RankingStatusService.Response? ->
                saveFinishDate(
                    response!!
                )
            }).doOnComplete { cleanRanking() }
            .doOnError { cleanRanking() }
            .map { it.rankingStatus }
    }

    private fun updateGameTime(it: RankingStatusService.Response) {
        clockService.setGameTime(it.serverTime)
    }

    private fun cleanRanking() {
        rankingRepository.clean()
    }

    /**
     * A PENDING_JOIN response has no ranking to keep, so the stored one is cleared. Otherwise the
     * league is tracked only after toRanking passes its checks, so a failed check neither tracks
     * nor saves anything.
     */
    private fun processRankingStatus(response: RankingStatusService.Response) {
        if (hasJoined(response)) {
            val ranking: Ranking = toRanking(response)
            analytics.trackActualLeague(ranking.currentLeague.name)
            saveRanking(ranking)
        } else {
            cleanRanking()
        }
    }

    private fun trackActiveBoosters(response: RankingStatusService.Response) {
        analytics.trackActiveBoosters(
            getActiveBoosterNames(response),
            getBoostersMultiplier(response)
        )
    }

    private fun hasJoined(response: RankingStatusService.Response) =
        response.rankingStatus != RankingStatus.PENDING_JOIN

    private fun saveFinishDate(response: RankingStatusService.Response) {
        finishDateRepository.put(response.finishDate)
    }

    /**
     * Adds each booster's bonus above 1 to a base of 1: multipliers 2.0 and 1.5 give 1 + 1.0 + 0.5
     * = 2.5. An empty list gives 1.0, but a missing list gives 0f.
     */
    private fun getBoostersMultiplier(response: RankingStatusService.Response) =
        response.activeBoosters?.list?.fold(1.0f) { acc, booster ->
            acc + booster.multiplier - 1f
        } ?: 0f

    /**
     * Names are comma-joined with no spaces, for example "a,b", and the result is empty when the
     * list is missing.
     */
    private fun getActiveBoosterNames(response: RankingStatusService.Response) =
        response.activeBoosters?.list?.joinToString(",") { it.name } ?: ""

    private fun saveRanking(ranking: Ranking) {
        // The name is lowercased with Locale.US so the brag id does not depend on the device
        // locale, and the brag id is updated before the ranking is stored.
        bragIdService.updateBragId(leagueNameToLowerCase(ranking.currentLeague.name))
        rankingRepository.put(ranking)
    }

    private fun leagueNameToLowerCase(name: LeagueName): String = name.name.lowercase(Locale.US)

    private fun toRanking(response: RankingStatusService.Response): Ranking {
        checkCurrentLeague(response)
        checkPlayerInRanking(response)
        // The stored ranking ends five seconds after the server's finish date, while
        // saveFinishDate stores the unshifted date. The !! cannot fail because checkCurrentLeague
        // has already thrown on a null league.
        return Ranking(
            response.finishDate.plusSeconds(RANKING_OFFSET_IN_SECONDS),
            response.tierRewards,
            response.players,
            response.seasonId,
            response.currentLeague!!,
            response.activeBoosters,
            response.hasTopPlayers
        )
    }

    private fun checkCurrentLeague(response: RankingStatusService.Response) {
        if (response.currentLeague == null) throw InvalidRankingStatusException()
    }

    private fun checkPlayerInRanking(response: RankingStatusService.Response) {
        if (findCurrentPlayerPosition(response) == null) throw PlayerNotInRanking()
    }

    /**
     * Compares every listed position's player id with the current player's id. A null result means
     * the player is absent, which makes checkPlayerInRanking throw.
     */
    private fun findCurrentPlayerPosition(response: RankingStatusService.Response): PlayerPosition? {
        return response.players.positions.find {
            it.player.id == playerInfoService.getPlayerId()
        }
    }

    companion object {
        const val RANKING_OFFSET_IN_SECONDS = 5
    }

}
