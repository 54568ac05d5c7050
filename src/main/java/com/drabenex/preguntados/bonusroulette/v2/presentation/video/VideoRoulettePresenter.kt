/*
 * Runs a bonus roulette screen whose spin is paid for by a rewarded video. onViewReady registers
 * this presenter with the reward notifier, preloads the ad space and attaches an observer that
 * routes completed, failed-show and canceled events to the onVideo handlers. A completed or failed
 * video leads to requestGameBonus, which fetches the bonus off the main thread and hands it to the
 * view's spin animation. pendingVideo is the only state kept across view recreation:
 * onSaveInstanceState writes it and onViewReady reads it back. onViewDestroyed disposes running
 * requests.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.video

import com.drabenex.ads.AdPlacement
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.utils.Observer
import com.drabenex.ads.utils.isAvailable
import com.drabenex.ads.utils.status
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType
import com.drabenex.preguntados.bonusroulette.v2.common.core.action.RequestGameBonus
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetLastBonusRouletteReceivedNumber
import com.drabenex.preguntados.bonusroulette.v2.core.action.RegisterVideoImpression
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAnalytics
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.notifier.BonusRewardListener
import com.drabenex.preguntados.bonusroulette.v2.presentation.reward.notifier.BonusRewardNotifier
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class VideoRoulettePresenter(
    private val view: VideoRouletteContract.View,
    private val bonusRoulette: BonusRoulette,
    private val requestGameBonusAction: RequestGameBonus,
    private val getLastBonusRouletteReceivedNumber: GetLastBonusRouletteReceivedNumber,
    private val bonusRewardNotifier: BonusRewardNotifier,
    private val adSpace: AdSpace?,
    private val registerVideoImpression: RegisterVideoImpression,
    private val exceptionLogger: ExceptionLogger,
    private val bonusRouletteAnalytics: BonusRouletteAnalytics,
    private val adRewardStatusTracker: AdRewardTracker
) : VideoRouletteContract.Presenter, BonusRewardListener {

    private val subscriptions = CompositeDisposable()
    /**
     * Saved by onSaveInstanceState and merged back by restoreState. It is cleared before the owed
     * bonus is requested, and whenever a video is dismissed or fails to show.
     */
    private var pendingVideo = false

    override fun onViewReady(instanceState: VideoRouletteContract.InstanceState) {
        restoreState(instanceState)
        bonusRewardNotifier.registerObserver(this)
        adSpace?.preload()
        adSpace?.addObserver(createAdSpaceObserver())
        view.showRoulette(bonusRoulette)
        // A video completed while the view was inactive still grants its bonus once.
        if (pendingVideo) {
            pendingVideo = false
            requestGameBonus()
        }
    }

    private fun restoreState(state: VideoRouletteContract.InstanceState) {
        // Combined with OR so that a flag set by onVideoCompleted before this view was ready
        // survives a saved state that still holds false.
        pendingVideo = pendingVideo || state.isPendingVideo()
    }

    override fun onViewDestroyed() {
        // After dispose, a CompositeDisposable disposes anything added to it later, so a bonus
        // request started after this point never delivers its result.
        subscriptions.dispose()
        bonusRewardNotifier.unregisterObserver(this)
    }

    override fun onCloseButtonPressed() {
        bonusRouletteAnalytics.trackCloseBonusRoulette(getLastBonusNumber())
        closeRoulette()
    }

    override fun onWatchVideoButtonPressed() {
        bonusRouletteAnalytics.trackVideoButtonPressed(BonusRoulette.Type.VIDEO)
        // When no ad can be shown, the ad space status is reported at once and the buttons are
        // left enabled, so the user can close the screen or try again.
        if (adSpace.isAvailable())
            showVideoAd()
        else {
            trackStatusImmediately()
            view.showVideoNotLoadedError()
        }
    }

    private fun closeRoulette() {
        view.close()
    }

    override fun onBonusReclaimed(gameBonus: GameBonus) {
        runIfActive { view.showNextRoulette() }
    }

    private fun requestGameBonus() {
        // The spin starts before the request so the wheel moves while waiting. Buttons are
        // disabled on subscribe, and doAfterSuccess tracks the reward only after onBonusLoaded has
        // run.
        view.startNonStopSpin()
        addSubscription(
            requestGameBonusAction.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.disableButtons() }
                .doAfterSuccess { trackReward(it) }
                .subscribe(
                    { onBonusLoaded(it) },
                    { handleError(it) }
                ))
    }

    private fun addSubscription(disposable: Disposable) =
        subscriptions.add(disposable)

    /**
     * Callbacks that arrive while the view is inactive are dropped, not queued; only a completed
     * video is deferred, through pendingVideo.
     */
    private fun runIfActive(function: () -> Unit) {
        if (view.isActive()) {
            function()
        }
    }

    private fun onBonusLoaded(bonus: GameBonus) = runIfActive { view.startWheelSpinAnimation(bonus) }

    /**
     * The error is logged even when the view is inactive. The UI reset undoes what
     * requestGameBonus changed in the view.
     */
    private fun handleError(throwable: Throwable) {
        exceptionLogger.log(throwable)
        runIfActive {
            view.showPrizeError()
            view.cancelNonStopSpin()
            view.enableButtons()
        }
    }

    override fun onSaveInstanceState(instanceState: VideoRouletteContract.InstanceState) {
        instanceState.savePendingVideo(pendingVideo)
    }

    override fun onRewardViewError() {
        runIfActive { closeRoulette() }
    }

    private fun showVideoAd() {
        view.disableButtons()
        adSpace?.show()
    }

    fun onVideoCompleted() {
        // Stays set only while the bonus is owed to an inactive view, so onViewReady grants it.
        pendingVideo = !view.isActive()
        // The impression is recorded whether or not the view is active.
        registerVideoImpression.execute()
        runIfActive { requestGameBonus() }
    }

    fun onVideoDismissed() {
        // Clearing the flag here keeps a restored view from granting a bonus for a video the user
        // left.
        pendingVideo = false
        bonusRouletteAnalytics.trackVideoInterrupted(getLastBonusNumber())
        runIfActive { closeRoulette() }
    }

    fun onVideoError() {
        // A failed show still requests a bonus, but only for an active view; unlike completion,
        // nothing is deferred.
        pendingVideo = false
        bonusRouletteAnalytics.trackVideoInterrupted(getLastBonusNumber())
        runIfActive { requestGameBonus() }
    }

    private fun getLastBonusNumber() =
        getLastBonusRouletteReceivedNumber.execute()

    /**
     * Both branches report the same fields; a boosted bonus adds a constant as a fifth argument.
     */
    private fun trackReward(gameBonus: GameBonus) {
        if (gameBonus.isBoosted()) {
            bonusRouletteAnalytics.trackGetReward(
                gameBonus.type,
                gameBonus.amount,
                BonusRoulette.Type.VIDEO,
                getLastBonusNumber(),
                2
            )
        } else {
            bonusRouletteAnalytics.trackGetReward(
                gameBonus.type,
                gameBonus.amount,
                BonusRoulette.Type.VIDEO,
                getLastBonusNumber()
            )
        }
    }

    private fun createAdSpaceObserver(): Observer<AdSpaceEvent> =
        object : Observer<AdSpaceEvent> {
            override fun notify(event: AdSpaceEvent) {
                // Every other event type is ignored.
                when (event.type) {
                    AdSpaceEventType.COMPLETED -> onVideoCompleted()
                    AdSpaceEventType.FAILED_SHOW -> onVideoError()
                    AdSpaceEventType.CANCELED -> onVideoDismissed()
                    else -> return
                }
            }
        }

    /**
     * Reports the current ad space status with a single placement and the second-chance reward
     * type. It is used when the watch button finds no available ad.
     */
    private fun trackStatusImmediately() {
        adRewardStatusTracker.trackStatusEvent(
            AdRewardStatusEvent(
                AdPlacement.single(),
                AdRewardType.secondChance(),
                adSpace.status()
            )
        )
    }
}
