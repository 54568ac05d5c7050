/*
 * Turns the data source's game DTOs into dashboard matches for a MatchesProvider, ordered for
 * display. Cached, live and post-rejection game lists all pass through toSortedMatches, which maps
 * each game with toMatch and groups the results by status. toMatch combines statusOf, resultOf and
 * toOpponent, and measures time remaining against the server clock obtained from the context. Game
 * creation goes through the data source and records an analytics event before the new game's id is
 * emitted.
 */
package com.drabenex.preguntados.dashboard.infrastructure

import android.content.Context

import com.drabenex.dashboard.di.MatchesProvider
import com.drabenex.dashboard.domain.Match
import com.drabenex.dashboard.domain.Match.Status
import com.drabenex.dashboard.domain.Opponent
import com.drabenex.dashboard.domain.model.Matches
import com.drabenex.preguntados.analytics.CreateGameAnalyticsTracker
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.datasource.dto.DashboardDTO
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.datasource.dto.GameOpponentDto
import com.drabenex.tools.utils.ServerUtils

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class DashboardMatchesProvider(private val context: Context,
                               private val datasource: PreguntadosDataSource,
                               private val createGameAnalyticsTracker: CreateGameAnalyticsTracker) : MatchesProvider {

    /**
     * Reads the local dashboard lazily on subscription; a null local dashboard makes the Maybe
     * complete empty instead of emitting.
     */
    override fun provideCachedMatches(): Maybe<Matches> = observeLocalDashboard()
                                                                    .map { toSortedMatches(it.games) }
                                                                    .map { Matches(it) }

    override fun provideMatches(): Observable<Matches> = datasource.observableDashboard
                                                                .map { toSortedMatches(it.games) }
                                                                .map { Matches(it) }
    /**
     * rejectGame emits a game list rather than a dashboard, so that list is sorted directly.
     */
    override fun reject(matchId: Long): Single<Matches> = datasource.rejectGame(matchId)
                                                                        .map { toSortedMatches(it) }
                                                                        .map { Matches(it) }

    /**
     * The id is emitted only after tracking completes; an exception from the tracker turns the
     * whole Single into an error even though the game was already created.
     */
    override fun create(opponentId: Long, referral: String): Single<Long> =
        datasource.newGameInDefaultLanguage(opponentId, referral)
                    .flatMap { game -> trackGameCompletable(game).andThen(Single.just(game.id)) }

    /**
     * Tracking runs when the Completable is subscribed, not when this method is called; the load
     * source is always invite for games created here.
     */
    fun trackGameCompletable(game: GameDTO) : Completable {
        return Completable.fromRunnable {
            val gameMode = if (game.isRandomGame) "random" else "friend"
            val loadFrom = "invite"

            createGameAnalyticsTracker.trackNewGame(game, gameMode, loadFrom, game.originalReferral, game.originalOpponentType)
        }
    }

    fun observeLocalDashboard(): Maybe<DashboardDTO> =
        Maybe.fromCallable {
            datasource.localDashboard
        }

    // Challenges and own turns first, then their turns, pending approvals and ended games, each sorted by time remaining
    fun toSortedMatches(list: List<GameDTO>): List<Match> {
        val matches = list.map { this.toMatch(it) }
                .groupBy { it.status }

        // Challenges and own turns are merged before sorting, so they interleave: a challenge with
        // 5000 ms left comes before an own turn with 9000 ms left. Statuses with no games
        // contribute empty lists.
        val list0 = ((matches[Status.Challenge] ?: emptyList()) + (matches[Status.YourTurn] ?: emptyList())).sortedBy { it.timeRemaining }
        val list1 = (matches[Status.TheirTurn] ?: emptyList()).sortedBy { it.timeRemaining }
        val list2 = (matches[Status.PendingApproval] ?: emptyList()).sortedBy { it.timeRemaining }
        val list3 = (matches[Status.Ended] ?: emptyList()).sortedBy { it.timeRemaining }

        return list0 + list1 + list2 + list3
    }

    /**
     * Time remaining is the expiration minus the current server time in milliseconds. An
     * expiration 60000 ms after now gives 60000, and an expired game gives a negative value that
     * sorts first within its group.
     */
    fun toMatch(game: GameDTO): Match {
        // Match is a Java class: its arguments go by position (id, language, opponent, scores,
        // status, result, time remaining).
        return Match(
                game.id,
                game.languageCode.name,
                toOpponent(game.gameOpponentDto),
                game.userScore(),
                game.opponentScore(),
                statusOf(game),
                resultOf(game),
                game.expirationDate.time - ServerUtils.getServerTimeNow(context).time)
    }

    /**
     * An abnormal finish is checked first, so such games report Other whatever their win flag;
     * games that have not ended get a null result.
     */
    fun resultOf(game: GameDTO) =
            when {
                game.finishedAbnormal() -> Match.Result.Other
                game.isEnded && game.isWin -> Match.Result.Won
                game.isEnded && !game.isWin -> Match.Result.Lost
                else -> null
            }

    /**
     * The Facebook id is passed only when the opponent allows showing the picture; otherwise it is
     * null.
     */
    fun toOpponent(opponent: GameOpponentDto) =
            Opponent(
                    opponent.id.toString(),
                    opponent.name,
                    opponent.username,
                    if (opponent.isFbShowPicture) opponent.facebookId else null,
                    opponent.photoUrl,
                    opponent.bragId,
                    opponent.isRandom)

    /**
     * Pending own approval takes precedence over sectionType; any sectionType other than 0, 1 or 2
     * counts as Ended.
     */
    fun statusOf(game: GameDTO) = when {
        game.isPendingMyApproval -> Status.Challenge
        game.sectionType == 0 -> Status.YourTurn
        game.sectionType == 1 -> Status.PendingApproval
        game.sectionType == 2 -> Status.TheirTurn
        else -> Status.Ended
    }
}
