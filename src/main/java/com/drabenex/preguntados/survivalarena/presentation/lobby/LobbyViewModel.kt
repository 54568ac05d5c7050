/*
 * Runs a lobby screen. On creation it records the lobby view in analytics, fetches an available
 * arena to publish the player count, awards and a countdown to the arena's end, and starts
 * listening to attempts events that can start a join, refresh attempts or open a mini shop. Rx
 * work is subscribed on the io scheduler, and results are posted to LiveData fields that the
 * screen observes. The countdown runs as a coroutine in viewModelScope. Every Rx subscription goes
 * into one CompositeDisposable, which is cleared in onCleared.
 */
package com.drabenex.preguntados.survivalarena.presentation.lobby

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.attempts.AttemptsEvent
import com.drabenex.preguntados.attempts.RxAttemptsEvents
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survivalarena.core.action.player.FindAvailableArena
import com.drabenex.preguntados.survivalarena.core.action.player.HasToShowRules
import com.drabenex.preguntados.survivalarena.core.action.player.JoinGame
import com.drabenex.preguntados.survivalarena.core.action.player.LeaveGame
import com.drabenex.preguntados.survivalarena.core.domain.Arena
import com.drabenex.preguntados.survivalarena.core.domain.Award
import com.drabenex.preguntados.survivalarena.core.error.CantJoinArenaException
import com.drabenex.preguntados.survivalarena.core.tracking.SurvivalArenaAnalytics
import com.drabenex.preguntados.survivalarena.infrastructure.error.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LobbyViewModel(private val findAvailableArena: FindAvailableArena,
                     private val joinGameAction: JoinGame,
                     private val leaveGameAction: LeaveGame,
                     private val attemptsEvents: RxAttemptsEvents,
                     private val hasToShowRules: HasToShowRules,
                     private val analytics: SurvivalArenaAnalytics,
                     private val errorHandler: ErrorHandler) : ViewModel() {

    val totalPlayers = MutableLiveData<Int>()

    val awards = MutableLiveData<List<Award>>()

    val secondsLeft = MutableLiveData<Long>()

    val attemptsLoaded = MutableLiveData<Boolean>()

    val attemptsRenewed = MutableLiveData<Boolean>()

    val goToRoom = MutableLiveData<Boolean>()

    val showRules = SingleLiveEvent<Boolean>()

    val timeToFinishInMillis = MutableLiveData<Long>()

    val arenaFinished = SingleLiveEvent<Boolean>()

    val showMiniShop = SingleLiveEvent<Boolean>()
    val enablePlay = SingleLiveEvent<Boolean>()

    sealed class JoinResult {
        object Joined : JoinResult()
        object Error : JoinResult()
    }

    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the running countdown so that startCountdown can cancel it before launching a new one,
     * which keeps two loops from posting times over each other.
     */
    private var countdownJob: Job? = null

    /**
     * Analytics is tracked first. Both loadArena and observeAttempts only start subscriptions
     * here, so their results arrive later.
     */
    init {
        analytics.trackShowLobby()
        loadArena()
        observeAttempts()
    }

    private fun loadArena() {
        // On success it posts the player count, the awards and attemptsLoaded, posts showRules
        // when hasToShowRules returns true, and then restarts the countdown from this arena. On
        // error it only notifies the errorHandler, and no countdown starts.
        findAvailableArena.invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = {
                            totalPlayers.postValue(it.playersAmount)
                            awards.postValue(it.awards)
                            attemptsLoaded.postValue(true)

                            if (hasToShowRules.invoke()) {
                                analytics.trackShowFirstInfo()
                                showRules.postValue(true)
                            }
                            startCountdown(it)
                        },
                        onError = {
                            errorHandler.notify(it)
                        })
                .addTo(compositeDisposable)
    }

    private fun observeAttempts() {
        // Events are delivered on the main thread and routed by handleAttemptsEvent. The
        // subscription stays active until the disposable is cleared.
        attemptsEvents.observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .logOnError()
                .subscribeBy(
                        onNext = { handleAttemptsEvent(it) }
                )
                .addTo(compositeDisposable)
    }

    private fun play() {
        // There is no observeOn here, so the callbacks run on an io thread. postValue can be
        // called from any thread. A failed join reports a CantJoinArenaException instead of the
        // original error, and it posts enablePlay.
        joinGameAction.invoke()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onComplete = { goToRoom.postValue(true) },
                        onError = {
                            errorHandler.notify(CantJoinArenaException())
                            enablePlay.postValue(true)
                        }
                )
                .addTo(compositeDisposable)
    }

    fun clickInfo() {
        analytics.trackInfo()
        showRules.postValue(true)
    }

    fun close() {
        // The close is tracked in analytics only when leaving completes. A failure is only logged.
        leaveGameAction.invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .logOnError()
                .subscribeBy(
                        onComplete = { analytics.trackClickCloseLobby() }
                )
                .addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every Rx subscription. viewModelScope cancels the countdown coroutine
        // on its own.
        compositeDisposable.clear()
    }

    private fun handleAttemptsEvent(it: AttemptsEvent) {
        when (it) {
            AttemptsEvent.PLAY_NOW_CLICKED -> play()
            AttemptsEvent.ATTEMPTS_HAS_BEEN_UPDATED -> refreshAttempts()
            // Any other attempts event is ignored.
            AttemptsEvent.MUST_OPEN_CREDITS_MINI_SHOP -> showMiniShop.postValue(true)
            else -> Unit
        }
    }

    private fun finishArena() {
        // Zero is posted so the displayed time reaches zero before the arenaFinished event.
        timeToFinishInMillis.postValue(0)
        arenaFinished.postValue(true)
    }


    /**
     * Fetches the arena again, but on success it only posts attemptsRenewed. The player count,
     * awards and countdown are not updated.
     */
    fun refreshAttempts() {
        findAvailableArena.invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = { attemptsRenewed.postValue(true) },
                        onError = { errorHandler.notify(it) })
                .addTo(compositeDisposable)
    }


    private fun startCountdown(arena: Arena) {
        // The remaining time is derived from the arena's serverTime and endTime through millisTo.
        val arenaRemainingTime: Long = arena.serverTime.millisTo(arena.endTime)

        countdownJob?.cancel()
        timeToFinishInMillis.postValue(arenaRemainingTime)
        countdownJob = startCountdownJob(arenaRemainingTime)
    }

    // Posts the remaining time once per second until the arena ends.
    private fun startCountdownJob(arenaRemainingTime: Long): Job {
        // Integer division drops the partial second. For example, 5999 ms becomes 5, and anything
        // under 1000 ms becomes 0.
        var secondsLeft: Long = arenaRemainingTime.div(1000)
        return viewModelScope.launch {
            if (secondsLeft == 0L) {
                finishArena()
            }
            // With 3 seconds left, the loop posts 3000, 2000 and 1000 one second apart, then calls
            // finishArena after the last delay. A zero or negative count skips the loop.
            while (secondsLeft > 0) {
                postTimeToFinish(secondsLeft.times(1000))
                delay(1000)
                secondsLeft--
            }
            finishArena()
        }
    }

    private fun postTimeToFinish(timeToFinish: Long) {
        timeToFinishInMillis.postValue(timeToFinish)
    }
}
