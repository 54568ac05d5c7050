/*
 * Drives the header of a team match: it shows both teams' rosters, keeps a running score for each
 * team, reports each points award, and counts down to the game's finish time. Construction does
 * all the setup: it reads both teams, subscribes to points events, copies the rosters into local
 * lists, posts zero scores and starts the timer. Each points event is resolved to a player and
 * priced from the points configuration. The amount is then clamped so no player's score goes below
 * zero, and applied both to that player's copy in the local list and to the team total. Both Rx
 * subscriptions live in compositeDisposable and are disposed when the view model is cleared.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.game.header

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetGameFinishTime
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetOpponentTeam
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetPlayerTeam
import com.drabenex.preguntados.teamrush.v1.core.action.player.GetPointsConfiguration
import com.drabenex.preguntados.teamrush.v1.core.action.player.ObservePointsEvents
import com.drabenex.preguntados.teamrush.v1.core.clock.Clock
import com.drabenex.preguntados.teamrush.v1.core.domain.Player
import com.drabenex.preguntados.teamrush.v1.core.domain.PointsEvent
import com.drabenex.preguntados.teamrush.v1.core.domain.PointsStatus
import com.drabenex.preguntados.teamrush.v1.core.domain.Score
import com.drabenex.preguntados.teamrush.v1.core.domain.Team
import com.drabenex.preguntados.teamrush.v1.core.exception.PlayerIsNotInATeamException
import com.drabenex.preguntados.teamrush.v1.error.action.NewError
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Period
import java.util.concurrent.TimeUnit

class HeaderViewModel(
    getPlayerTeam: GetPlayerTeam,
    getOpponentTeam: GetOpponentTeam,
    private val observePointsEvents: ObservePointsEvents,
    private val getPointsConfiguration: GetPointsConfiguration,
    private val clock: Clock,
    gameFinishTimeAction: GetGameFinishTime,
    private val newError: NewError
) : ViewModel() {

    data class PlayerViewData(val id: Long, val name: String, val facebookId: String?)

    data class PointsData(val playerPosition: Int, val pointsAssigned: Int, val status: PointsStatus)

    /**
     * Running team totals. They start at zero and change only through accreditTeamPoints and
     * accreditOpponentPoints.
     */
    private var teamScore: Int = 0
    private var opponentTeamScore: Int = 0

    val teamPlayersEvent = SingleLiveEvent<List<PlayerViewData>>()
    val opponentTeamPlayersEvent = SingleLiveEvent<List<PlayerViewData>>()

    val teamScoreEvent = SingleLiveEvent<Int>()
    val opponentTeamScoreEvent = SingleLiveEvent<Int>()

    val teamPointsAccreditEvent = SingleLiveEvent<PointsData>()
    val opponentTeamPointsAccreditEvent = SingleLiveEvent<PointsData>()

    val timer = MutableLiveData<Period>()
    val timeUp = MutableLiveData<Boolean>()

    /**
     * Local rosters in the same order as the lists posted to the players events, so an index here
     * is the playerPosition carried by PointsData. Entries are replaced with score-updated copies
     * as points arrive.
     */
    private val teamPlayers: MutableList<Player> = mutableListOf()
    private val opponentTeamPlayers: MutableList<Player> = mutableListOf()

    /**
     * Holds the points-event subscription and the countdown subscription.
     */
    val compositeDisposable = CompositeDisposable()

    init {
        val playerTeam = getPlayerTeam()
        val opponentTeam = getOpponentTeam()

        subscribePointsEvents(playerTeam, opponentTeam)
        addPlayers(playerTeam, opponentTeam)
        postScores()
        startCountdown(gameFinishTimeAction())
    }

    private fun subscribePointsEvents(playerTeam: Team, opponentTeam: Team) {
        // If a player is found in neither team, onNext throws. RxJava's lambda observer then
        // disposes this subscription and passes the exception to onError, so newError receives it
        // and no later points events are handled.
        observePointsEvents()
            .onDefaultSchedulers()
            .logOnError()
            .subscribeBy(
                onNext = { pointsEvent: PointsEvent ->
                    val player: Player = playerTeam.findPlayer(pointsEvent.playerId)
                        ?: opponentTeam.findPlayer(pointsEvent.playerId)
                        ?: throw PlayerIsNotInATeamException()
                    accreditPoints(pointsEvent.status, player)
                },
                onError = { newError(it) }
            ).addTo(compositeDisposable)
    }

    private fun addPlayers(playerTeam: Team, opponentTeam: Team) {
        teamPlayers.addAll(playerTeam.players)
        teamPlayersEvent.postValue(teamPlayers.toPlayerViewData())
        opponentTeamPlayers.addAll(opponentTeam.players)
        opponentTeamPlayersEvent.postValue(opponentTeamPlayers.toPlayerViewData())
    }

    private fun startCountdown(finishTime: DateTime) {
        // Same instant as finishTime, expressed in the UTC zone.
        val targetTime = DateTime(finishTime, DateTimeZone.UTC)

        // If the finish time is now or already past, no countdown runs and timer is never set.
        // Only timeUp is posted.
        if (isInFuture(targetTime)) {

            // The timer is set once on subscribe and again on each tick. Each value is recomputed
            // from the clock rather than from the tick number, and completion after the last tick
            // posts timeUp.
            countdown(Period(clock.now(), targetTime))
                .onDefaultSchedulers()
                .doOnSubscribe { updateTimer(targetTime) }
                .doOnComplete { notifyGameTimeUp() }
                .subscribeBy { updateTimer(targetTime) }
                .addTo(compositeDisposable)

        } else {
            notifyGameTimeUp()
        }
    }

    private fun isInFuture(targetTime: DateTime): Boolean {
        return clock.now().isBefore(targetTime)
    }

    private fun notifyGameTimeUp() {
        timeUp.postValue(true)
    }

    private fun updateTimer(targetTime: DateTime) {
        // Assigns value directly rather than calling postValue, which LiveData only allows on the
        // main thread.
        timer.value = Period(clock.now(), targetTime)
    }

    private fun countdown(period: Period): Observable<Long> {
        // For example, 90.7 s left gives 90 standard seconds because the fraction is dropped, so
        // ticks 1..90 are emitted about a second apart and then the stream completes. With under
        // one second left, take(0) completes at once.
        val seconds = period.toDurationFrom(clock.now()).toStandardSeconds().seconds.toLong()

        return Observable.interval(1, TimeUnit.SECONDS)
            .map { it + 1 }
            .take(seconds)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Posts the initial zero totals so both score views start populated.
     */
    private fun postScores() {
        teamScoreEvent.postValue(teamScore)
        opponentTeamScoreEvent.postValue(opponentTeamScore)
    }

    private fun accreditPoints(status: PointsStatus, player: Player) {
        // A null result means the configuration could not be read. pointsFor has already reported
        // the error, and the event is ignored.
        val increase = pointsFor(status) ?: return

        val isInPlayerTeam = isInPlayerTeam(player)

        val players = if (isInPlayerTeam) teamPlayers else opponentTeamPlayers
        val playerPosition = players.indexOfFirst { it.id == player.id }
        // The clamp uses the player's score before this event. updatePlayerScore applies the same
        // clamp, so the team total and the player's stored score change by the same amount.
        val amount = clampPoints(players[playerPosition], increase)

        val playerTeam = if (isInPlayerTeam) teamPlayers else opponentTeamPlayers
        updatePlayerScore(playerPosition, playerTeam, status)

        val position = playerPosition
        if (isInPlayerTeam) {
            accreditTeamPoints(position, amount, status)
        } else {
            accreditOpponentPoints(position, amount, status)
        }
    }

    private fun accreditOpponentPoints(position: Int, amount: Int, status: PointsStatus) {
        opponentTeamScore += amount
        opponentTeamScoreEvent.postValue(opponentTeamScore)
        opponentTeamPointsAccreditEvent.postValue(PointsData(position, amount, status))
    }

    private fun accreditTeamPoints(position: Int, amount: Int, status: PointsStatus) {
        teamScore += amount
        teamScoreEvent.postValue(teamScore)
        teamPointsAccreditEvent.postValue(PointsData(position, amount, status))
    }

    private fun updatePlayerScore(position: Int, players: MutableList<Player>, status: PointsStatus) {
        val player = players[position]
        // Reads the points configuration again through pointsFor and stores the clamped result in
        // a copy of the player at the same index.
        pointsFor(status)?.also { players[position] = withScoreAdded(player, clampPoints(player, it)) }
    }

    // Limits a negative amount so the player's score never drops below zero.
    private fun clampPoints(player: Player, amount: Int) = when {
        // For example, score 3 with amount -5 returns -3, leaving 0, while score 3 with amount -2
        // returns -2 unchanged. A positive amount added to a non-negative score passes through as
        // is.
        player.scorePoints() + amount < 0 -> -1 * player.scorePoints()
        else -> amount
    }

    /**
     * Wraps the new total in a Score. copy keeps every other field of the player.
     */
    private fun withScoreAdded(player: Player, amount: Int) = player.copy(score = Score(player.scorePoints() + amount))

    /**
     * runCatching turns a configuration failure into a reported error and a null. The caller then
     * skips the event instead of the exception reaching the points stream.
     */
    private fun pointsFor(status: PointsStatus): Int? = kotlin.runCatching { getPointsConfiguration() }
        .onFailure { newError(it) }
        .getOrNull()?.let {
            when (status) {
                PointsStatus.CORRECT -> it.correctAnswer
                PointsStatus.INCORRECT -> it.incorrectAnswer
            }
        }

    /**
     * Membership is decided by id against the local player-team list.
     */
    private fun isInPlayerTeam(player: Player) = teamPlayers.any { it.id == player.id }

    /**
     * Unwraps the value types to a plain id, name and optional facebook id for the view.
     */
    private fun List<Player>.toPlayerViewData(): List<PlayerViewData> = this.map { PlayerViewData(it.id.value, it.name.value, it.facebookId?.value) }
}
