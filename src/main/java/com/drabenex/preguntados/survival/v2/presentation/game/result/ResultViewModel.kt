/*
 * Fetches the game status once, when the view model is built, on an io thread and handles it on
 * the main thread. It turns the status into LiveData for the result screen: the current player,
 * opponents split into remaining and eliminated, and one-shot events for the extra animation, the
 * collect button, the point booster and errors. The stored status gates later calls, so
 * rateIfEligible and canShowExtraAnimation act as if the player is not alive until
 * handleGameStatus has run. Failures are logged, tracked and notified through the delegates before
 * showGameError runs. All subscriptions share one CompositeDisposable, which onCleared disposes.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v2.GameVariants
import com.drabenex.preguntados.survival.v2.Rater
import com.drabenex.preguntados.survival.v2.core.action.TrackErrorPopupShown
import com.drabenex.preguntados.survival.v2.core.action.player.GetGameStatus
import com.drabenex.preguntados.survival.v2.core.domain.Player
import com.drabenex.preguntados.survival.v2.core.domain.Players
import com.drabenex.preguntados.survival.v2.core.service.PlayerInfoService
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifier
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifierDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTracker
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.service.GameService
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler
import com.drabenex.preguntados.survival.v2.presentation.opponent.OpponentViewData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.subjects.Subject

class ResultViewModel(
    getGameStatus: GetGameStatus,
    private val playerInfoService: PlayerInfoService,
    private val analytics: SurvivalAnalytics,
    private val gameErrorSubject: Subject<GameErrorHandler.GameErrorData>,
    private val gameService: GameService,
    private val eventBus: EventBus,
    private val rater: Rater,
    private val gameVariants: GameVariants,
    private val trackErrorPopupShown: TrackErrorPopupShown,
    private val retrieveCookieAnimation: () -> String?

) : ViewModel(), ExceptionTracker by ExceptionTrackerDelegate(analytics),
    ExceptionNotifier by ExceptionNotifierDelegate(gameErrorSubject) {

    /**
     * Stays null until the status request succeeds, and null reads as "not alive" wherever it is
     * checked.
     */
    private var gameStatus: GetGameStatus.Response? = null

    private val compositeDisposable = CompositeDisposable()

    val gameError = SingleLiveEvent<GameErrorHandler.GameErrorData>()
    val player: MutableLiveData<PlayerViewData> = MutableLiveData()
    val allPlayers: MutableLiveData<PlayersViewData> = MutableLiveData()
    val pointBooster: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val pointBoosterV2: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val extraAnimation: SingleLiveEvent<String> = SingleLiveEvent()
    val collectVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val finalAd = SingleLiveEvent<Boolean>()

    /**
     * Because the request starts in init, a success calls handleGameStatus and a failure calls
     * showGameError.
     */
    init {
        getGameStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .trackOnDomainError()
            .notifyDomainError()
            .subscribeBy(
                { showGameError() },
                { handleGameStatus(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Does nothing when the status is still null or the player was eliminated.
     */
    fun rateIfEligible() {
        gameStatus?.takeIf { it.isPlayerAlive }?.let {
            rater.setEligible()
        }
    }

    /**
     * The current player is left out of both sets by toOpponentViewData.
     */
    fun buildPlayersViewData(players: Players): PlayersViewData {
        val remaining = players.remaining.toOpponentViewData(false)
        val eliminated = players.eliminated.toOpponentViewData(true)
        return PlayersViewData(remaining, eliminated)
    }

    /**
     * For example, an alive player with a path of "x" gives true, while an eliminated player or a
     * null path gives false.
     */
    fun canShowExtraAnimation(animationPath: String?) =
        gameStatus?.isPlayerAlive == true && animationPath != null

    fun isCurrentPlayer(player: Player) = player.id == playerInfoService.getPlayerId()

    /**
     * Sends the same error to three places: the shared subject, the popup tracking call and the
     * gameError LiveData. postValue lets this run off the main thread.
     */
    fun showGameError() {
        val gameError = GameErrorHandler.GameErrorData(ErrorCode.INVALID_GAME_STATUS.code)

        gameErrorSubject.onNext(gameError)
        trackErrorPopup()
        this.gameError.postValue(gameError)
    }

    /**
     * Only a surviving player triggers the winner event on the bus.
     */
    fun notifyWinner(response: GetGameStatus.Response) {
        if(response.isPlayerAlive) {
            eventBus.notify(EventBusEvent("SURVIVAL_GAME_WINNER"))
        }
    }

    /**
     * The status must be stored first, because showExtraAnimationOrCollect reads it through
     * canShowExtraAnimation.
     */
    fun handleGameStatus(gameStatus: GetGameStatus.Response) {
        this.gameStatus = gameStatus

        postPlayer(gameStatus)
        postAllPlayers(gameStatus)
        // A finished game with a null score passes hasScore as false, and a score of 5 passes
        // true. An unfinished game with any non-null score, even 0, shows collect at once.
        if (gameStatus.isGameFinished) {
            trackGameFinished(gameStatus)
            notifyWinner(gameStatus)
            showExtraAnimationOrCollect((gameStatus.score ?: 0) > 0)
        } else if(gameStatus.score != null) {
            collectVisible.postValue(true)
        }
    }

    /**
     * When no animation can play and hasScore is false, nothing is posted and collect stays
     * hidden.
     */
    fun showExtraAnimationOrCollect(hasScore: Boolean) {
        val token = retrieveCookieAnimation()
        if (canShowExtraAnimation(token)) {
            extraAnimation.postValue(token)
        } else {
            if(hasScore) {
                collectVisible.postValue(true)
            }
        }
    }

    /**
     * The variant flag picks which of the two booster events fires, and only one of them fires per
     * call.
     */
    fun showPointBooster() {
        if(gameVariants.isSurvivalNewStyleBoosterEnabled) {
            pointBoosterV2.postValue(true)
        } else {
            pointBooster.postValue(true)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun onCollect() {
        showPointBooster()
        rateIfEligible()
    }

    fun onExtraAnimationEnd() {
        collectVisible.postValue(true)
    }

    // Builds opponent entries, leaving out the current player
    fun Set<Player>.toOpponentViewData(eliminated: Boolean) =
        this.filter { isCurrentPlayer(it).not() }.map {
            // The eliminated flag comes from the set the player was found in, not from the player
            // itself.
            OpponentViewData(
                it.id.toString(),
                it.name,
                it.facebookId,
                eliminated,
                it.eliminatedThisRound
            )
        }.toSet()

    /**
     * The empty onError handler keeps a failed tracking call from becoming an unhandled Rx error.
     */
    fun trackErrorPopup() {
        trackErrorPopupShown.invoke("finish")
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {})
            .addTo(this.compositeDisposable)
    }

    /**
     * Nothing is tracked when the score is null. The first-game flag is read before saveFirstGame,
     * so this call reports the game it was read for.
     */
    fun trackGameFinished(response: GetGameStatus.Response) {
        val score = response.score ?: return

        val firstGame = gameService.isFirstGame()
        analytics.trackFinishGame(
            response.isPlayerAlive,
            score,
            response.correctAnswersCount,
            firstGame
        )
        if(firstGame) {
            gameService.saveFirstGame()
        }
    }

    fun postAllPlayers(response: GetGameStatus.Response) {
        allPlayers.postValue(buildPlayersViewData(response.players))
    }

    /**
     * Identity fields come from playerInfoService, not from the response. A score of 0 or less
     * becomes null, so 0 gives null and 12 gives 12.
     */
    fun postPlayer(response: GetGameStatus.Response) {
        player.postValue(
            PlayerViewData(
                playerInfoService.getPlayerId().toString(),
                playerInfoService.getName(),
                playerInfoService.getFacebookId(),
                playerInfoService.getPhotoUrl(),
                !response.isPlayerAlive,
                response.score?.takeIf { it > 0 }
            )
        )
    }

}
