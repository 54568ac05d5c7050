/*
 * Drives the screen shown while a survival ranking is running: it shows the ranking, the remaining
 * game time, the player's attempts and credits, and it starts joining a game or renewing attempts.
 * On construction it reads the current ranking and attempts once, then posts rewards, players,
 * countdowns and error events to LiveData for the view. Both countdowns tick every second on an
 * io-scheduled interval and recompute the remaining Period from the clock on each tick. Join and
 * renew run on io, are observed on the main thread, toggle loading and send failures to separate
 * error events. Every long-lived subscription goes into compositeDisposable, which onCleared
 * clears.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.inprogress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault
import com.drabenex.preguntados.survival.v2.GameVariants
import com.drabenex.preguntados.survival.v2.Rater
import com.drabenex.preguntados.survival.v2.core.action.TrackErrorPopupShown
import com.drabenex.preguntados.survival.v2.core.action.player.JoinGame
import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler.GameErrorData
import com.drabenex.preguntados.survival.v2.infrastructure.tracking.SurvivalGameAnalytics
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindAttempts
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindEarnedPlayerScore
import com.drabenex.preguntados.survival.v2.ranking.core.action.FindRanking
import com.drabenex.preguntados.survival.v2.ranking.core.action.RegisterSurvivalLoaded
import com.drabenex.preguntados.survival.v2.ranking.core.action.RenewAttempts
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition
import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPositions
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Ranking
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Score
import com.drabenex.preguntados.survival.v2.ranking.core.domain.TierRewards
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.AttemptsNotFoundException
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.NotEnoughCreditsException
import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.ResetTime
import com.drabenex.preguntados.survival.v2.ranking.core.service.EconomyService
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.service.ResetAttemptsService
import com.drabenex.preguntados.survival.v2.ranking.presentation.attempts.RenewalType
import com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.RankingPlayerViewData
import com.drabenex.preguntados.survival.v2.ranking.presentation.ranking.RankingPlayersViewData
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@SuppressWarnings("TooManyFunctions")
class InProgressViewModel(
    private val joinGameAction: JoinGame,
    findRanking: FindRanking,
    private val resetAttemptsService: ResetAttemptsService,
    private val clock: Clock,
    private val analytics: SurvivalAnalytics,
    findAttempts: FindAttempts,
    private val renewAttemptsAction: RenewAttempts,
    private val adSpace: AdSpace?,
    private val economyService: EconomyService,
    private val sessionConfiguration: SessionConfiguration,
    private val findEarnedPlayerScore: FindEarnedPlayerScore,
    private val gameVariants: GameVariants,
    private val rater: Rater,
    private val registerSurvivalLoaded: RegisterSurvivalLoaded,
    private val trackPopupErrorShown: TrackErrorPopupShown
) : ViewModel(),
    LoadingLiveData by LoadingLiveDataDefault() {

    val attemptsAmount = SingleLiveEvent<Attempts>()
    val noRankingError = SingleLiveEvent<GameErrorData>()
    val attemptsError = SingleLiveEvent<GameErrorData>()
    val timeoutError = SingleLiveEvent<GameErrorData>()
    val unexpectedError = SingleLiveEvent<GameErrorData>()
    val players = SingleLiveEvent<RankingPlayersViewData>()
    val tierRewards = SingleLiveEvent<TierRewards>()
    val joinGameError = SingleLiveEvent<Boolean>()
    val gameJoinSuccess = SingleLiveEvent<Boolean>()
    val timeUp = SingleLiveEvent<Boolean>()
    val attemptsTimeUp = SingleLiveEvent<Boolean>()
    /**
     * Set to true when an attempts countdown is subscribed, and to false when the attempts carry
     * no renewal.
     */
    val attemptsTimerVisible = MutableLiveData<Boolean>()
    val attemptsTimer = MutableLiveData<Period>()
    val needRefreshView = MutableLiveData<Boolean>()
    val joinGameButtonVisible = MutableLiveData<Boolean>()
    val showMiniShop = SingleLiveEvent<Boolean>()
    /**
     * Carries the renewal price when no attempts are left outside the lite variant; it is null if
     * the attempts have no renewal.
     */
    val attemptsNoAvailable = MutableLiveData<Price>()
    val attemptsPopUp = MutableLiveData<Attempts>()
    val credits = MutableLiveData<Long>()
    val rightAnswers = MutableLiveData<Long>()
    val showRater = SingleLiveEvent<Boolean>()

    /**
     * A read-only view of timerMutableLiveData. setGameTimer assigns it directly instead of
     * posting it.
     */
    val timer: LiveData<Period>
        get() = timerMutableLiveData

    private val timerMutableLiveData = MutableLiveData<Period>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set only by applyAttempts. It stays null when findAttempts returned nothing; joinGame then
     * skips the lite-version check, and the play-click event reports null attempts.
     */
    private var currentAttempts: Attempts? = null

    /**
     * Ranking and attempts are handled independently, so a missing ranking still lets the attempts
     * load, and the reverse. The loaded event is registered only when both are present.
     */
    init {
        val currentRanking = findRanking()
        val attempts = findAttempts()
        if (currentRanking != null && attempts != null) {
            registerLoaded()
        }
        if (currentRanking != null) {
            loadRanking(currentRanking)
        } else {
            showNoRankingError()
        }

        if (attempts != null) {
            applyAttempts(attempts)
        } else {
            showAttemptsNotFoundError()
        }

        // The current balance is posted before subscribing to changes, so the view has a value
        // before any wallet event arrives.
        postCredits()
        observeCredits()
    }

    private fun loadRanking(ranking: Ranking) {
        postTierRewards(ranking.rewards)
        postPlayers(ranking.players)
        startGameTimer(ranking.finishDate.timeInMillis)
    }

    private fun showNoRankingError() {
        showError(ErrorCode.RANKING_NOT_FOUND, noRankingError)
    }

    /**
     * Example: a finish time five minutes ahead shows the timer at once on subscribe, updates it
     * each second, and posts timeUp after the last tick. A finish time at or before now posts
     * timeUp immediately and never sets the timer.
     */
    private fun startGameTimer(finishTimeMillis: Long) {
        val finishTime = Time(finishTimeMillis)
        if (isInFuture(finishTime)) {
            createCountdown(Period(clock.now(), finishTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { setGameTimer(finishTime) }
                .doOnComplete { notifyTimeUp() }
                .subscribeBy { setGameTimer(finishTime) }
                .addTo(compositeDisposable)
        } else {
            notifyTimeUp()
        }
    }

    private fun trackPlayClick() {
        analytics.trackPlayButtonClick(
            SurvivalGameAnalytics.PlayButtonPlacement.RANKING,
            currentAttempts?.availableAttempts
        )
    }

    private fun postAttemptsTimer(time: Time) {
        val period = Period(clock.now(), time)
        attemptsTimer.postValue(period)
    }

    /**
     * The interval emits 0, 1, 2… once per second, and the map shifts these to 1, 2, 3…. take
     * stops after the seconds count from period.toPeriodFrom(clock.now()). If that count is 3,
     * ticks come at 1s, 2s and 3s, and then the stream completes. Callers ignore the emitted
     * numbers and use each tick only to recompute the remaining time.
     */
    private fun createCountdown(
        period: Period
    ): Observable<Long> {
        return Observable.interval(1, TimeUnit.SECONDS)
            .map { it + 1 }
            .take(period.toPeriodFrom(clock.now()).asSeconds())
    }

    /**
     * Strictly before, so a time equal to now counts as past and takes the time-up branch.
     */
    private fun isInFuture(time: Time) = clock.now().isBefore(time)

    /**
     * Wallet events for other currencies are dropped before their amount is read.
     */
    private fun isCreditsEvent(event: WalletEvent) = event.currencyType == Currency.Type.CREDITS

    private fun showMiniShop() {
        showMiniShop.postValue(true)
    }

    private fun postAttemptsTimeUp() {
        attemptsTimeUp.postValue(true)
    }

    /**
     * No scheduler is set, so amounts arrive on whatever thread the service emits on; postValue
     * hands them to the main thread.
     */
    private fun observeCredits() {
        economyService.observeCreditsChanges()
            .filter { isCreditsEvent(it) }
            .map { it.currentAmount }
            .subscribe {
                credits.postValue(it)
            }
            .addTo(compositeDisposable)
    }

    /**
     * Subscribed only from applyAttempts, when at least one attempt is available.
     */
    private fun observeRightAnswers() {
        economyService.rightAnswersAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                rightAnswers.postValue(it)
            }.addTo(compositeDisposable)
    }

    /**
     * joinGameError is always posted first. A TimeoutException then goes to the timeout event. Any
     * other throwable goes to the generic connection-error event and is also sent to ErrorTracker;
     * timeouts are not sent there.
     */
    private fun handleJoinError(it: Throwable) {
        joinGameError.postValue(true)
        when (it) {
            is TimeoutException -> showError(
                ErrorCode.TIME_OUT_CONNECTION_SOCKET,
                timeoutError
            )
            else -> {
                showError(
                    ErrorCode.CONNECTION_ERROR,
                    unexpectedError
                )
                ErrorTracker.track(it)
            }
        }
    }

    private fun postJoinSuccess() {
        gameJoinSuccess.postValue(true)
    }

    /**
     * Tracks the numeric code as a string and fires the popup-shown tracking on io without waiting
     * for it. It then assigns the event value directly rather than posting it.
     */
    fun showError(
        code: ErrorCode,
        event: SingleLiveEvent<GameErrorData>
    ) {
        analytics.trackError(code.code.toString())
        trackPopupErrorShown("in-progress")
            .subscribeOn(Schedulers.io())
            .subscribe()
        event.value = GameErrorData(code.code)
    }

    fun showAttemptsNotFoundError() {
        showError(
            ErrorCode.ATTEMPTS_NOT_FOUND_ERROR,
            attemptsError
        )
    }

    fun showCantRenewError() {
        showError(
            ErrorCode.PLAYER_CANT_RENEW_ERROR,
            attemptsError
        )
    }

    /**
     * Fire-and-forget on io; the subscription is not added to compositeDisposable.
     */
    fun registerLoaded() {
        registerSurvivalLoaded().subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * The first value is position.score.minus(score), the ranking score less the score earned in
     * the latest game. The second value is the full ranking score.
     */
    fun createScoreViewDataWithDiff(
        position: PlayerPosition,
        score: Score
    ): RankingPlayerViewData.ScoreViewData {
        val diff = position.score.minus(score)
        return RankingPlayerViewData.ScoreViewData(
            diff.value,
            position.score.value
        )
    }

    fun createScoreViewData(position: PlayerPosition): RankingPlayerViewData.ScoreViewData {
        return RankingPlayerViewData.ScoreViewData(position.score.value)
    }

    /**
     * With a renewal, its reset time is stored and the attempts countdown starts. Without one, the
     * attempts timer is hidden. The amount is posted in both cases.
     */
    fun handleRenewal(attempts: Attempts) {
        val renewal = attempts.renewal
        if (renewal != null) {
            saveResetTime(renewal.resetTime)
        } else {
            hideAttemptsTimer()
        }
        postAttemptsAmount(attempts)
    }

    fun postAttemptsAmount(attempts: Attempts) {
        attemptsAmount.postValue(attempts)
    }

    /**
     * The reset time is persisted before the countdown starts, so the stored value exists even if
     * the countdown ends at once.
     */
    fun saveResetTime(time: ResetTime) {
        resetAttemptsService.updateResetTime(time)
        startAttemptsCountdown(time)
    }

    fun showJoinGameButton() {
        joinGameButtonVisible.postValue(true)
    }

    fun postPlayers(positions: PlayerPositions) {
        players.postValue(mapPlayers(positions))
    }

    fun postTierRewards(rewards: TierRewards) {
        tierRewards.postValue(rewards)
    }

    /**
     * When subscribed, this shows the timer and posts the initial remaining period. Each tick
     * reposts it, and completion posts attemptsTimeUp. A reset time that has already passed posts
     * attemptsTimeUp immediately and leaves the timer's visibility unchanged.
     */
    fun startAttemptsCountdown(time: ResetTime) {
        val resetTime = time.time
        if (isInFuture(resetTime)) {
            createCountdown(Period(clock.now(), resetTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    attemptsTimerVisible.postValue(true)
                    postAttemptsTimer(resetTime)
                }
                .doOnComplete { postAttemptsTimeUp() }
                .subscribeBy { postAttemptsTimer(resetTime) }
                .addTo(compositeDisposable)
        } else {
            postAttemptsTimeUp()
        }
    }

    fun postCredits() {
        credits.postValue(economyService.find(CurrencyType.CREDITS).amount)
    }

    /**
     * Recomputes the period from the current clock instead of counting down a stored value, so
     * each tick reflects the real remaining time.
     */
    fun setGameTimer(time: Time) {
        val period = Period(clock.now(), time)
        timerMutableLiveData.value = period
    }

    /**
     * The play click is tracked even when the join is blocked below.
     */
    fun joinGame() {
        trackPlayClick()

        val reference = WeakReference(this)
        // Only the lite variant with known, exhausted attempts is stopped here: it shows the
        // attempts pop-up and never calls joinGameAction.
        if (gameVariants.isLiteVersion) {
            currentAttempts?.let {
                if (!it.hasAvailable()) {
                    attemptsPopUp.postValue(currentAttempts)
                    return
                }
            }
        }

        // The callbacks reach the view model through a weak reference, so they do nothing once it
        // has been collected. withLoadings comes from the delegated LoadingLiveData.
        joinGameAction()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .withLoadings()
            .subscribeBy(
                onError = {
                    reference.get()?.handleJoinError(it)
                },
                onComplete = {
                    reference.get()?.postJoinSuccess()
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Keeps the order of positions as given by the ranking.
     */
    fun mapPlayers(positions: PlayerPositions): RankingPlayersViewData {
        return RankingPlayersViewData(positions.positions.map {
            toPlayerViewData(
                it
            )
        })
    }

    fun toPlayerViewData(position: PlayerPosition): RankingPlayerViewData {
        return RankingPlayerViewData(
            position.player.id,
            position.position,
            position.player.name,
            position.player.facebookId,
            createPlayerScoreViewData(position),
            position.tier,
            position.bragId
        )
    }

    /**
     * Only the row whose id matches the session player can get a diff, and only when an earned
     * score exists. Every other row shows its plain score.
     */
    fun createPlayerScoreViewData(position: PlayerPosition): RankingPlayerViewData.ScoreViewData {
        return if (position.player.id != sessionConfiguration.getPlayerId()) {
            createScoreViewData(position)
        } else {
            val score = findEarnedPlayerScore()
            if (score != null) {
                createScoreViewDataWithDiff(position, score)
            } else {
                createScoreViewData(position)
            }
        }
    }

    /**
     * clear disposes the countdowns, the credit and right-answer streams, and any pending join or
     * renewal, and leaves the container reusable.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun hideAttemptsTimer() {
        attemptsTimerVisible.postValue(false)
    }

    /**
     * Always renews with currency. A missing-attempts error shows the attempts error, lack of
     * credits opens the mini shop, and anything else shows the cannot-renew error. Success only
     * posts needRefreshView; the attempts are not reloaded here.
     */
    fun renewAttempts() {
        renewAttemptsAction(RenewalType.CURRENCY)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
            .withLoadings()
            .subscribeBy(
                onError = {
                    when (it) {
                        is AttemptsNotFoundException -> showAttemptsNotFoundError()
                        is NotEnoughCreditsException -> {
                            showMiniShop()
                        }
                        else -> {
                            showCantRenewError()
                        }
                    }
                },
                onComplete = {
                    needRefreshView.postValue(true)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Posts only when the rater allows it; false is never posted.
     */
    fun requestRater() {
        if (rater.mustShow()) {
            showRater.postValue(true)
        }
    }

    fun notifyTimeUp() {
        timeUp.postValue(true)
    }

    /**
     * handleRenewal runs first. When attempts are available and a renewal exists, the reset time
     * is therefore saved and then cleaned again right after.
     */
    fun applyAttempts(currentAttempts: Attempts) {
        this.currentAttempts = currentAttempts
        handleRenewal(currentAttempts)
        if (currentAttempts.hasAvailable()) {
            resetAttemptsService.cleanResetTime()
            showJoinGameButton()
            observeRightAnswers()
        } else {
            // The lite variant preloads the ad, when an ad space was given, and still shows the
            // join button; joinGame then shows the attempts pop-up. Other variants post the
            // renewal price, and the join button is not shown.
            if (gameVariants.isLiteVersion) {
                adSpace?.preload()
                showJoinGameButton()
            } else {
                attemptsNoAvailable.postValue(currentAttempts.renewal?.price)
            }
        }
    }
}
