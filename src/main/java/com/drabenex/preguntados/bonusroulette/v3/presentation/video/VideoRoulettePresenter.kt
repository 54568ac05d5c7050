/*
 * Drives a bonus roulette screen where watching a rewarded video earns a spin. onViewReady
 * registers an ad space observer, and the watch button shows the ad when one is available. Ad
 * completion, failure and cancel events are routed to separate handlers, and completion and
 * failure both request a game bonus. That request runs on an IO thread and its result is observed
 * on the main thread, which either spins the wheel or restores the buttons. A pendingVideo flag,
 * persisted through instance state, carries an owed bonus across view recreation, and
 * onViewDestroyed disposes subscriptions and unregisters the reward listener.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.video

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
import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.Placement
import com.drabenex.preguntados.bonusroulette.v3.common.core.action.RequestGameBonus
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.action.GetLastBonusRouletteReceivedNumber
import com.drabenex.preguntados.bonusroulette.v3.core.action.RegisterVideoImpression
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.analytics.BonusRouletteAnalyticsV3
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.notifier.BonusRewardListener
import com.drabenex.preguntados.bonusroulette.v3.presentation.reward.notifier.BonusRewardNotifier
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.RouletteReferral
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class VideoRoulettePresenter(
    private val view: VideoRouletteContract.View,
    private val bonusRoulette: BonusRoulette,
    private val requestGameBonusAction: RequestGameBonus,
    private val getLastBonusRouletteReceivedNumber: GetLastBonusRouletteReceivedNumber,
    private val bonusRewardNotifier: BonusRewardNotifier,
    private val adSpace: AdSpace?,
    private val registerVideoImpression: RegisterVideoImpression,
    private val exceptionLogger: ExceptionLogger,
    private val bonusRouletteAnalytics: BonusRouletteAnalyticsV3,
    private val adRewardStatusTracker: AdRewardTracker
) : VideoRouletteContract.Presenter, BonusRewardListener {

    /**
     * True only while a completed video's bonus has not yet been requested because the view was
     * inactive; it is written to instance state and consumed once in onViewReady.
     */
    private var pendingVideo: Boolean = false
    /**
     * Holds every bonus request; once disposed in onViewDestroyed, RxJava disposes any disposable
     * added later straight away.
     */
    private val subscriptions = CompositeDisposable()

    override fun onWatchVideoButtonPressed() {
        bonusRouletteAnalytics.trackVideoButtonPressed(BonusRoulette.Type.VIDEO)
        // When no ad can be shown, the current ad space status is reported as a reward status
        // event before the error is displayed.
        if (adSpace.isAvailable()) {
            showVideoAd()
        } else {
            adRewardStatusTracker.trackStatusEvent(
                AdRewardStatusEvent(
                    AdPlacement.single(),
                    AdRewardType.secondChance(),
                    adSpace.status()
                )
            )
            view.showVideoNotLoadedError()
        }
    }

    override fun onViewReady(instanceState: VideoRouletteContract.InstanceState) {
        // Must precede the pendingVideo check below so that a flag saved before recreation is
        // seen.
        restorePendingVideo(instanceState)
        bonusRewardNotifier.registerObserver(this)
        adSpace?.preload()
        // From here on, COMPLETED, FAILED_SHOW and CANCELED events reach the matching handler in
        // this presenter.
        adSpace?.addObserver(createAdSpaceObserver())

        view.showRoulette(bonusRoulette)

        // A video watched before the view was recreated still grants its bonus
        if (pendingVideo) {
            pendingVideo = false
            requestGameBonus()
        }
    }

    override fun onViewDestroyed() {
        subscriptions.dispose()
        bonusRewardNotifier.unregisterObserver(this)
    }

    override fun onSaveInstanceState(instanceState: VideoRouletteContract.InstanceState) {
        instanceState.savePendingVideo(pendingVideo)
    }

    /**
     * Called through the reward notifier registered in onViewReady; it records navigation from the
     * video roulette and moves on to the premium roulette.
     */
    override fun onBonusReclaimed(bonus: GameBonus) {
        runIfViewActive {
            val referral = RouletteReferral.PREMIUM

            bonusRouletteAnalytics.trackRouletteNavigation(referral, RouletteReferral.CommonRoulette.VIDEO)

            view.showNextRoulette(referral)
        }
    }

    override fun onCloseButtonPressed() {
        // Tracks the close with the last received roulette number before closing the view.
        bonusRouletteAnalytics.trackCloseBonusRoulette(getLastReceivedNumber())
        closeRoulette()
    }

    override fun onRewardViewError() {
        runIfViewActive {
            closeRoulette()
        }
    }

    fun restorePendingVideo(state: VideoRouletteContract.InstanceState) {
        // The OR never clears a flag already set in memory: true || false stays true, and false ||
        // true restores a saved flag.
        pendingVideo = pendingVideo || state.isPendingVideo
    }

    fun closeRoulette() {
        view.close()
    }

    fun addSubscription(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    fun runIfViewActive(block: () -> Unit) {
        // Every view update that may arrive asynchronously is wrapped here so that nothing touches
        // an inactive view.
        if (view.isActive) {
            block()
        }
    }

    fun getLastReceivedNumber(): Int {
        return getLastBonusRouletteReceivedNumber.execute()
    }

    fun createAdSpaceObserver(): Observer<AdSpaceEvent> = object :
        Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) {
            // Any other event type is ignored.
            when (event.type) {
                AdSpaceEventType.COMPLETED -> onVideoCompleted()
                AdSpaceEventType.FAILED_SHOW -> onVideoError()
                AdSpaceEventType.CANCELED -> onVideoDismissed()
                else -> {
                }
            }
        }
    }

    fun onVideoCompleted() {
        // The flag stays set only while the bonus is still owed to an inactive view, so
        // onViewReady grants it once on recreation.
        pendingVideo = !view.isActive
        // The impression is registered whether or not the view is active.
        registerVideoImpression.execute()

        runIfViewActive {
            requestGameBonus()
        }
    }

    fun onVideoDismissed() {
        // A cancelled video grants nothing, so any owed bonus is dropped and the roulette closes.
        pendingVideo = false
        bonusRouletteAnalytics.trackVideoInterrupted(getLastReceivedNumber())
        runIfViewActive {
            closeRoulette()
        }
    }

    fun onVideoError() {
        // A failed show is tracked as an interruption but still requests a bonus when the view is
        // active; any pending flag is cleared.
        pendingVideo = false
        bonusRouletteAnalytics.trackVideoInterrupted(getLastReceivedNumber())
        runIfViewActive {
            requestGameBonus()
        }
    }

    fun showVideoAd() {
        // A completion that arrives while the view is inactive sets the pending flag, which is
        // saved in onSaveInstanceState and honored in onViewReady.
        // Buttons stay disabled until the bonus request fails or the view moves on, so the ad
        // cannot be started twice.
        view.disableButtons()
        adSpace?.show()
    }

    /**
     * The animation is skipped if the view became inactive while the request ran, so the bonus is
     * never shown.
     */
    fun showWheelSpinAnimation(bonus: GameBonus) {
        runIfViewActive { view.startWheelSpinAnimation(bonus) }
    }

    /**
     * The error is logged even when the view is inactive; otherwise the endless spin stops and the
     * buttons become usable again.
     */
    fun handleRequestError(e: Throwable) {
        exceptionLogger.log(e)
        runIfViewActive {
            view.showPrizeError()
            view.cancelNonStopSpin()
            view.enableButtons()
        }
    }

    fun requestGameBonus() {
        // The spin starts before the request. On success, trackGetReward runs before
        // showWheelSpinAnimation, and failures go to handleRequestError.
        view.startNonStopSpin()

        val disposable = requestGameBonusAction.execute(BonusRoulette.Type.VIDEO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.disableButtons() }
            .doOnSuccess(this::trackGetReward)
            .subscribe(this::showWheelSpinAnimation, this::handleRequestError)

        // Tracked so that onViewDestroyed can dispose the request.
        addSubscription(disposable)
    }

    fun trackGetReward(bonus: GameBonus) {
        val placement = Placement.SHOP
        val bonusType = bonus.getType()
        // Boosted bonuses pass an extra trailing argument 2; otherwise the same data is tracked
        // without it.
        if (bonus.isBoosted) {
            bonusRouletteAnalytics.trackGetReward(
                bonusType,
                bonus.getAmount(),
                BonusRoulette.Type.VIDEO,
                getLastReceivedNumber(),
                placement,
                false,
                2
            )
        } else {
            bonusRouletteAnalytics.trackGetReward(
                bonusType,
                bonus.getAmount(),
                BonusRoulette.Type.VIDEO,
                getLastReceivedNumber(),
                placement,
                false
            )
        }
    }
}
