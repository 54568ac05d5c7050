/*
 * Backs the category screen: it holds the coin balance, the wheel spin and crown-earned events,
 * and a one-shot navigation event that the screen consumes. User actions such as spinning,
 * choosing a normal or crown question, duels, chat, stats and profiles are turned into navigation
 * events. Before a rewarded video is shown, rewardType and isNormalQuestion are set, and the video
 * outcome reported by VideoRewardEventNotifier is later routed by those two fields. The video
 * subscription is dropped before leaving for chat or a profile and is restored by
 * onCategoryVisible. onCleared releases the video subscription and all other subscriptions.
 */
package com.drabenex.preguntados.ui.game.category.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.ads.AdPlacement
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.tracker.VideoRewardEvent
import com.drabenex.ads.utils.isAvailable
import com.drabenex.ads.utils.status
import com.drabenex.ads.videoreward.VideoRewardEventNotifier
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetrics
import com.drabenex.preguntados.analytics.amplitude.core.domain.ClassicTurnMetricsRepository
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.classic.single.domain.action.ShouldShowClassicReduced
import com.drabenex.preguntados.classic.single.domain.service.PopupErrorTrackingService
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.ui.tutorial.TutorialManager
import com.drabenex.utils.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class CategoryViewModel(
    private var gameDTO: GameDTO,
    coins: Long,
    private val crownEarned: Boolean,
    private val tutorialManager: TutorialManager,
    private val preguntadosDataSource: PreguntadosDataSource,
    private val videoRewardEventNotifier: VideoRewardEventNotifier,
    private val preguntadosAnalytics: PreguntadosAnalytics,
    private val isProVersion: Boolean,
    private val adSpace: AdSpace?,
    private val adRewardTracker: AdRewardTracker,
    private val trackingService: PopupErrorTrackingService,
    private val classicTurnMetricsRepository: ClassicTurnMetricsRepository,
    private val shouldShowClassicReduced: ShouldShowClassicReduced
) : ViewModel() {

    /**
     * Set only in init, and never changed in this class; every question, crown and duel event
     * reads it with !!, so it depends on init having run first.
     */
    private val mutableCoins = MutableLiveData<Long>()
    /**
     * Single-shot, so a navigation is delivered once and is not replayed on re-observation.
     * Setting value requires the main thread, while postValue may be called from any thread and is
     * delivered later.
     */
    private val mutableNavigationEvent = SingleLiveEvent<CategoryNavigationEvent>()
    private val mutableCharges = MutableLiveData<Int>()
    private val mutableWheelEvent = MutableLiveData<SpinEvent>()
    private val mutableWinCrownEvent = MutableLiveData<CrownEarnedEvent>()

    /**
     * Null means not subscribed. subscribeToVideoRewards checks this, so calling it again does not
     * add a second subscription.
     */
    private var videoRewardDispose: Disposable? = null
    /**
     * Picks which event goToQuestion builds. onCrownQuestion sets it to false, while
     * onPlayNormalQuestion and onExtraSpinWithVideo set it to true.
     */
    private var isNormalQuestion = true
    /**
     * Null until a video is requested; afterwards it holds "extra-spin" or "free-power-up" and
     * decides how each video outcome is handled.
     */
    private var rewardType: String? = null
    private val subscriptions = CompositeDisposable()

    val coins: LiveData<Long>
        get() = mutableCoins

    val categoryNavigationEvent: LiveData<CategoryNavigationEvent>
        get() = mutableNavigationEvent

    val wheelEvent: LiveData<SpinEvent>
        get() = mutableWheelEvent

    val winCrownEvent: LiveData<CrownEarnedEvent>
        get() = mutableWinCrownEvent

    /**
     * Coins are set first, so anything later that reads mutableCoins.value finds a value.
     */
    init {
        mutableCoins.value = coins
        emitCrownEarnedIfNeeded()
        subscribeToVideoRewards()
    }

    fun emitCrownEarnedIfNeeded() {
        if (crownEarned) {
            mutableWinCrownEvent.value = CrownEarnedEvent()
        }
    }

    fun postRespinEvent(reason: String) {
        mutableNavigationEvent.postValue(RespinEvent(reason))
    }

    /**
     * The field is reset to null so that a later subscribeToVideoRewards can subscribe again.
     */
    fun disposeVideoRewardSubscription() {
        videoRewardDispose?.dispose()
        videoRewardDispose = null
    }

    fun goToQuestion(followingFreePowerUp: Boolean) {
        mutableNavigationEvent.value =
            if (isNormalQuestion)
                GoToQuestionEvent(
                    gameDTO,
                    mutableCoins.value!!,
                    preguntadosDataSource.extraShots,
                    followingFreePowerUp
                )
            else
                GoToCrownQuestionEvent(
                    gameDTO,
                    mutableCoins.value!!,
                    preguntadosDataSource.extraShots,
                    followingFreePowerUp
                )
    }

    /**
     * A status event is tracked on every call, whether or not the ad turns out to be available.
     * Both status() and isAvailable() are called on the nullable adSpace.
     */
    fun checkPowerUpAdAvailable(): Boolean {
        adRewardTracker.trackStatusEvent(
            AdRewardStatusEvent(
                AdPlacement.classic(),
                AdRewardType.powerUp(),
                adSpace.status()
            )
        )
        return adSpace.isAvailable()
    }

    /**
     * Zero and negative ids count as no user, so the profile navigation is skipped.
     */
    fun isPositiveUserId(rivalId: Long) = rivalId > 0

    fun requestVideoRewardForRespin() {
        postRespinEvent("video_reward")
    }

    /**
     * Any rewardType other than "extra-spin", including null, is treated as a free power-up. It is
     * tracked, and the flow goes to the question with followingFreePowerUp set to true.
     */
    fun onVideoRewardCompleted() {
        if ("extra-spin" == rewardType) {
            requestVideoRewardForRespin()
        } else {
            trackFreePowerUpClicked()
            goToQuestion(true)
        }
    }

    /**
     * Both known reward types lead on to the question without the power-up. With no reward type
     * set, the screen is closed instead.
     */
    fun onVideoRewardDismissed() {
        if ("free-power-up" == rewardType) {
            goToQuestion(false)
        } else if ("extra-spin" == rewardType) {
            goToQuestion(false)
        } else
            mutableNavigationEvent.value = CloseEvent
    }

    fun onVideoRewardError(error: Throwable) {
        Logger.d("CategoryViewModel", error.message)
    }

    fun onVideoRewardEvent(event: VideoRewardEvent) {
        when (event) {
            VideoRewardEvent.LOADED -> Unit
            VideoRewardEvent.FAILED -> onVideoRewardFailed()
            VideoRewardEvent.DISMISSED -> onVideoRewardDismissed()
            VideoRewardEvent.COMPLETED -> onVideoRewardCompleted()
        }
    }

    /**
     * A failed extra-spin video still grants the respin. Any other type goes on with
     * followingFreePowerUp set to true, as on completion but without the analytics call.
     */
    fun onVideoRewardFailed() {
        if ("extra-spin" == rewardType) {
            requestVideoRewardForRespin()
        } else {
            goToQuestion(true)
        }
    }

    /**
     * The conditions short-circuit left to right, so the ad status is tracked only when the user
     * is not pro and the tutorial offers a free power-up. For example, a pro user gets false and
     * no status event is sent.
     */
    fun shouldShowFreePowerUp() =
        !isProVersion && tutorialManager.hasFreePowerUp() && checkPowerUpAdAvailable() && !shouldShowClassicReduced()

    fun onCategoryVisible() {
        subscribeToVideoRewards()
    }

    fun onChatButtonClicked() {
        disposeVideoRewardSubscription()
        mutableNavigationEvent.postValue(ChatEvent(gameDTO))
    }

    public override fun onCleared() {
        super.onCleared()
        disposeVideoRewardSubscription()
        subscriptions.clear()
    }

    /**
     * The flag is cleared before the power-up screen may appear, so a later goToQuestion from that
     * screen builds a crown question.
     */
    fun onCrownQuestion() {
        isNormalQuestion = false
        if (shouldShowFreePowerUp()) {
            mutableNavigationEvent.value = GoToFreePowerUpEvent
        } else {
            mutableNavigationEvent.value = GoToCrownQuestionEvent(
                gameDTO,
                mutableCoins.value!!,
                preguntadosDataSource.extraShots,
                false
            )
        }
    }

    /**
     * A stored extra shot is consumed first, and then a respin is posted with "spin_in_stock" as
     * the reason.
     */
    fun onDoExtraSpin() {
        preguntadosDataSource.onExtraShotUsed()
        postRespinEvent("spin_in_stock")
    }

    fun onDuel() {
        val startDuelEvent =
            StartDuelEvent(gameDTO, mutableCoins.value!!, preguntadosDataSource.extraShots)
        mutableNavigationEvent.postValue(startDuelEvent)
    }

    /**
     * The normal-question mode is restored here, so that dismissing this video leads to a normal
     * question.
     */
    fun onExtraSpinWithVideo() {
        isNormalQuestion = true
        rewardType = "extra-spin"
        mutableNavigationEvent.value = ShowVideoEvent("extra-spin")
    }

    fun onFreePowerUpClosePressed() {
        goToQuestion(false)
    }

    fun onFreePowerUpVideoPressed() {
        rewardType = "free-power-up"
        mutableNavigationEvent.value = ShowVideoEvent("free-power-up")
    }

    fun onGameUpdated(game: GameDTO) {
        gameDTO = game
    }

    fun onPlayNormalQuestion() {
        isNormalQuestion = true
        if (shouldShowFreePowerUp()) {
            mutableNavigationEvent.value = GoToFreePowerUpEvent
        } else {
            mutableNavigationEvent.value = GoToQuestionEvent(
                gameDTO,
                mutableCoins.value!!,
                preguntadosDataSource.extraShots,
                false
            )
        }
    }

    /**
     * Tracking runs on the io scheduler, and its disposable is kept until onCleared clears the
     * set.
     */
    fun onReSpinFailed() {
        val disposable = trackingService.trackToastShown("re-spin")
            .subscribeOn(Schedulers.io())
            .subscribe()
        disposable.addTo(subscriptions)
    }

    fun onSpinButtonClick() {
        mutableWheelEvent.postValue(SpinEvent())
    }

    fun onStatsClicked() {
        mutableNavigationEvent.postValue(StatsEvent(gameDTO))
    }

    /**
     * The video subscription is released before leaving, so reward events are not handled while
     * the profile is open.
     */
    fun onUserProfileButtonClicked(rivalId: Long) {
        if (isPositiveUserId(rivalId)) {
            disposeVideoRewardSubscription()
            mutableNavigationEvent.postValue(GoToProfileEvent(rivalId))
        }
    }

    fun subscribeToVideoRewards() {
        if (videoRewardDispose == null) {
            videoRewardDispose = videoRewardEventNotifier.observable().subscribe(
                { op -> this.onVideoRewardEvent(op) },
                { op -> this.onVideoRewardError(op) }
            )
        }
    }

    fun trackFreePowerUpClicked() {
        preguntadosAnalytics.trackMonetizationGetFreePowerUp()
    }

    /**
     * Adds 1 to the crown-choice-shown counter stored under the current game's id.
     */
    fun saveClassicTurnMetrics() {
        classicTurnMetricsRepository.increase(
            gameDTO.id,
            ClassicTurnMetrics.ATTRIBUTE_SHOWN_CROWN_CHOICE.key,
            1L
        )
    }
}
