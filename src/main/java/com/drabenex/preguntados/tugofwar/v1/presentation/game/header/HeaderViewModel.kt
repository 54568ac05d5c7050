/*
 * Drives the game header: it loads the current player and the opposing team into view data, keeps
 * both team totals, applies live points events and counts down to the game's finish time,
 * publishing everything through LiveData. All setup runs in init, which first reads both teams; if
 * that read fails, the error goes to newError and nothing else starts. Points events reach the
 * main thread and pass through findPlayer and applyPointsEvent into addTeamPoints or
 * addOpponentPoints, which change the player lists and running totals together. Both subscriptions
 * live in compositeDisposable and end in onCleared.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.game.header

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetGameFinishTime
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetOpponentTeam
import com.drabenex.preguntados.tugofwar.v1.core.action.player.GetPlayerTeam
import com.drabenex.preguntados.tugofwar.v1.core.action.player.ObservePointsEvents
import com.drabenex.preguntados.tugofwar.v1.core.clock.Clock
import com.drabenex.preguntados.tugofwar.v1.core.domain.Player
import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.core.domain.PointsEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.PointsStatus
import com.drabenex.preguntados.tugofwar.v1.core.domain.Score
import com.drabenex.preguntados.tugofwar.v1.core.domain.Team
import com.drabenex.preguntados.tugofwar.v1.core.exception.PlayerIsNotInATeamException
import com.drabenex.preguntados.tugofwar.v1.core.service.PlayerInfoService
import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class HeaderViewModel(
    private val getPlayerTeam: GetPlayerTeam,
    private val getOpponentTeam: GetOpponentTeam,
    private val observePointsEvents: ObservePointsEvents,
    private val playerInfoService: PlayerInfoService,
    private val clock: Clock,
    gameFinishTimeAction: GetGameFinishTime,
    private val newError: NewError
) : ViewModel() {

    private val teamPlayersEvent = SingleLiveEvent<List<PlayerViewData>>()
    private val opponentTeamPlayersEvent = SingleLiveEvent<List<PlayerViewData>>()

    private val teamScoreEvent = MutableLiveData<Int>()
    private val opponentTeamScoreEvent = MutableLiveData<Int>()

    private val teamPointsAccreditEvent = SingleLiveEvent<PointsData>()
    private val opponentTeamPointsAccreditEvent = SingleLiveEvent<PointsData>()

    private val timer = MutableLiveData<Period>()
    private val timeUp = MutableLiveData<Boolean>()

    /**
     * Running totals, seeded in loadTeams and changed only by addTeamPoints and addOpponentPoints,
     * which re-post them.
     */
    private var teamScore = 0
    private var opponentTeamScore = 0
    /**
     * The order of these lists defines the playerPosition sent in PointsData; applyPointsEvent
     * replaces entries in place with rescored copies.
     */
    private val teamPlayers = mutableListOf<Player>()
    private val opponentTeamPlayers = mutableListOf<Player>()

    /**
     * Holds the points subscription and the countdown until onCleared disposes them.
     */
    val compositeDisposable = CompositeDisposable()

    init {
        runCatching {
            // Both teams are read inside runCatching, so a failure in either action reaches
            // newError instead of escaping the constructor.
            getPlayerTeam() to getOpponentTeam()
        }.onSuccess { (playerTeam, opponentTeam) ->
            val singlePlayerTeam = singlePlayerTeam(playerInfoService.playerId, playerTeam)
            subscribeToPointsEvents()
            loadTeams(singlePlayerTeam, opponentTeam)
            // Must follow loadTeams, which sets the totals posted here.
            postScores()
            startCountdown(gameFinishTimeAction())
        }.onFailure { throwable ->
            newError(throwable)
        }
    }

    // The player's own side shows only the current player.
    private fun singlePlayerTeam(playerId: Long, team: Team): Team {
        // The !! requires the session's player id to be present in the team returned by
        // getPlayerTeam.
        val player = team.findPlayer(PlayerId(playerId))!!
        return Team(listOf(player))
    }

    fun getTeamPlayersEvent(): SingleLiveEvent<List<PlayerViewData>> = teamPlayersEvent

    fun getOpponentTeamPlayersEvent(): SingleLiveEvent<List<PlayerViewData>> =
        opponentTeamPlayersEvent

    fun getTeamScoreEvent(): MutableLiveData<Int> = teamScoreEvent

    fun getOpponentTeamScoreEvent(): MutableLiveData<Int> = opponentTeamScoreEvent

    fun getTeamPointsAccreditEvent(): SingleLiveEvent<PointsData> =
        teamPointsAccreditEvent

    fun getOpponentTeamPointsAccreditEvent(): SingleLiveEvent<PointsData> =
        opponentTeamPointsAccreditEvent

    fun getTimer(): MutableLiveData<Period> = timer

    fun getTimeUp(): MutableLiveData<Boolean> = timeUp

    /**
     * Seeds each total from the Team's own score; called once from init, since a second call would
     * append the players again.
     */
    private fun loadTeams(playerTeam: Team, opponentTeam: Team) {
        teamPlayers.addAll(playerTeam.players)
        teamPlayersEvent.postValue(teamPlayers.toViewData())
        teamScore = playerTeam.score.value
        opponentTeamPlayers.addAll(opponentTeam.players)
        opponentTeamPlayersEvent.postValue(opponentTeamPlayers.toViewData())
        opponentTeamScore = opponentTeam.score.value
    }

    private fun postScores() {
        teamScoreEvent.postValue(teamScore)
        opponentTeamScoreEvent.postValue(opponentTeamScore)
    }

    /**
     * Events are fetched on the io scheduler and handled on the main thread; errors pass through
     * logOnError before reaching newError.
     */
    private fun subscribeToPointsEvents() {
        // The int argument marks the handlers left at their defaults (here onComplete).
        observePointsEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .logOnError()
                .subscribeBy(onError = { throwable: Throwable -> onSubscribeError(throwable) }, onNext = { pointsEvent: PointsEvent -> onPointsEvent(pointsEvent) })
            .addTo(compositeDisposable)
    }

    private fun onPointsEvent(pointsEvent: PointsEvent) {
        applyPointsEvent(pointsEvent, findPlayer(pointsEvent.playerId))
    }

    private fun onSubscribeError(throwable: Throwable) {
        newError(throwable)
    }

    /**
     * Example: with the finish 90 seconds ahead, the timer is set on subscribe, refreshed on each
     * one-second tick and timeUp posts when the ticks complete; a finish time equal to or before
     * now posts timeUp at once, since isAfter is strict.
     */
    private fun startCountdown(gameFinishTime: Time) {
        val finishTime = Time(gameFinishTime.timeInMillis)
        if (finishTime.isAfter(clock.now())) {
            val ticks = countdown(Period(clock.now(), finishTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { updateTimer(finishTime) }
                .doOnComplete { onCountdownFinished() }
            // The int argument marks the handlers left at their defaults (onError and onComplete).
            ticks
                .subscribeBy(onNext = { tick: Long -> onCountdownTick(finishTime, tick) })
            .addTo(compositeDisposable)
        } else {
            notifyTimeUp()
        }
    }

    /**
     * Fetches both teams again on every event, checking the player's team first; the exception,
     * thrown inside the onNext handler, is routed by RxJava to onError, so newError receives it
     * and the subscription ends.
     */
    private fun findPlayer(id: PlayerId): Player {
        return getPlayerTeam().findPlayer(id)
            ?: getOpponentTeam().findPlayer(id)
            ?: throw PlayerIsNotInATeamException()
    }

    private fun Time.isAfter(time: Time): Boolean = time.isBefore(this)

    /**
     * Emits 1, 2, 3 and so on once a second, stopping after as many ticks as asSeconds gives for
     * the remaining period.
     */
    private fun countdown(period: Period) =
        Observable.interval(1, TimeUnit.SECONDS)
            .map(TickIncrementer)
            .take(period.toPeriodFrom(clock.now()).asSeconds())

    private fun onCountdownTick(finishTime: Time, it: Long) {
        updateTimer(finishTime)
    }

    private fun onCountdownFinished() {
        notifyTimeUp()
    }

    private fun updateTimer(finishTime: Time) {
        // Recomputes the time left from the clock instead of counting ticks, so a late tick still
        // shows the real remaining period; setValue needs the main thread, where ticks are
        // observed.
        timer.value = Period(clock.now(), finishTime)
    }

    private fun notifyTimeUp() {
        timeUp.postValue(true)
    }

    private fun List<Player>.toViewData() = this.map {
        PlayerViewData(
            id = it.id.value, name = it.name.value,
            facebookId = it.facebookId?.value, photoUrl = it.photoUrl?.value, bragId = it.bragId
        )
    }

    private fun applyPointsEvent(event: PointsEvent, player: Player) {
        val team = if (player.isTeamPlayer()) teamPlayers else opponentTeamPlayers
        val playerPosition = team.indexOfFirst { it.id == player.id }
        // isTeamPlayer matches only the current player, so an event for a teammate picks
        // opponentTeamPlayers, finds no index there and is dropped.
        if (playerPosition == -1) return
        // Example: a player at 3 points getting -5 is assigned -3; at 0 points any loss clamps to
        // 0, so nothing is updated or posted.
        val pointsAssigned = clampScoreChange(team[playerPosition], event.scoreChange.value)
        if (pointsAssigned == 0) return
        // updatePlayerScore clamps again from the same stored player, which yields the same value
        // as pointsAssigned.
        updatePlayerScore(
            playerPosition,
            if (player.isTeamPlayer()) teamPlayers else opponentTeamPlayers,
            event.scoreChange
        )
        if (player.isTeamPlayer()) {
            addTeamPoints(playerPosition, pointsAssigned, event.status)
        } else {
            addOpponentPoints(playerPosition, pointsAssigned, event.status)
        }
    }

    private fun addTeamPoints(
        playerPosition: Int,
        pointsAssigned: Int,
        status: PointsStatus
    ) {
        // The total moves by the clamped amount, then the new total and an accreditation carrying
        // the player's list position are posted.
        teamScore += pointsAssigned
        teamScoreEvent.postValue(teamScore)
        teamPointsAccreditEvent.postValue(PointsData(playerPosition, pointsAssigned, status))
    }

    private fun addOpponentPoints(
        playerPosition: Int,
        pointsAssigned: Int,
        status: PointsStatus
    ) {
        opponentTeamScore += pointsAssigned
        opponentTeamScoreEvent.postValue(opponentTeamScore)
        opponentTeamPointsAccreditEvent.postValue(
            PointsData(
                playerPosition,
                pointsAssigned,
                status
            )
        )
    }

    private fun Player.isTeamPlayer() = teamPlayers.any { it.id == id }

    private fun updatePlayerScore(
        playerPosition: Int,
        team: MutableList<Player>,
        pointsChange: Score
    ) {
        val player = team[playerPosition]
        team[playerPosition] = player.withScore(clampScoreChange(player, pointsChange.value))
    }

    /**
     * Adds the change to the current points, so callers must pass an already clamped change to
     * keep the score at zero or above.
     */
    private fun Player.withScore(score: Int) = copy(score = Score(this.scorePoints() + score))

    // A loss never takes the player's score below zero.
    private fun clampScoreChange(player: Player, scoreChange: Int): Int {
        val playerScore = player.scorePoints()
        return if (playerScore + scoreChange < 0) -1 * playerScore else scoreChange
    }

    /**
     * Disposing stops both the points stream and the countdown, so no LiveData is written after
     * the ViewModel is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    // Shifts the zero-based interval ticks so they start at one.
    private object TickIncrementer : Function<Long, Long> {
        override fun apply(t: Long): Long = t.plus(1)
    }

    /**
     * playerPosition indexes the list posted by the matching players event; pointsAssigned is the
     * clamped change and may be negative.
     */
    data class PointsData(
        val playerPosition: Int,
        val pointsAssigned: Int,
        val status: PointsStatus
    )
    data class PlayerViewData(
        val id: Long,
        val name: String,
        val facebookId: String?,
        val photoUrl: String?,
        val bragId: String?
    )
}
