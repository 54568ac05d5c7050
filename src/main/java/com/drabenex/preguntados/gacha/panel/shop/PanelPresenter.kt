/*
 * Presents the gacha panel: it decides whether the collect-with-video button is enabled, disabled
 * or hidden, plays a rewarded ad when that button is tapped, and collects card boosts afterwards.
 * The button state is kept so applyCollectWithVideoState can replay it when the panel is
 * repopulated. Ad events arrive through an observer added in showVideoAd; completion and failed
 * show both lead to collectCardBoosts, while cancel only restores clicks and loading.
 * Subscriptions go into disposables, which onDestroyView disposes.
 */
package com.drabenex.preguntados.gacha.panel.shop

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.CollectGachaEvent
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.GachaRewardTracker
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.gacha.core.action.CollectAvailableCardBoosts
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO
import com.drabenex.preguntados.gacha.panel.presentation.presenter.GachaPanelContract
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaCardSlot
import com.drabenex.utils.Logger
import java.util.concurrent.atomic.AtomicInteger

class PanelPresenter(
    private val view: GachaPanelContract.View,
    private val collectAvailableCardBoosts: CollectAvailableCardBoosts,
    private val gachaRewardTracker: GachaRewardTracker,
    private val appVersion: AppVersion,
    var adSpace: AdSpace?,
    private val credentialManager: CredentialsManager
) {

    /**
     * Receives every subscription made in collectCardBoosts and onPopulateGachaPanel; disposing it
     * in onDestroyView ends them together.
     */
    private val disposables = jt.a_2()
    /**
     * Starts HIDDEN and changes only through enableCollectWithVideo, disableCollectWithVideoButton
     * and hideCollectWithVideo; the direct view calls in onBoostsCollected and the countdown
     * subscription leave it as is.
     */
    private var collectByVideoButtonState = CollectWithVideoState.HIDDEN

    /**
     * The ad space that already carries this presenter's video observer.
     */
    private var observedAdSpace: AdSpace? = null

    fun updateVideoButton() {
        // The when below still runs, so for a non-pro user the outcome comes from
        // updateStateFromAdStatus, where a null or DISABLED status also falls to the hidden
        // branch; a pro user is always hidden.
        if (getAdStatus() == AdStatus.DISABLED) hideCollectWithVideo()
        when {
            appVersion.isPro -> hideCollectWithVideo()
            else -> updateStateFromAdStatus()
        }
    }

    fun getAdStatus(): AdStatus = adSpace?.status() ?: AdStatus.DISABLED

    fun collectCardBoosts() {
        // The first lambda receives the collected boosts and the second any error; the
        // subscription is registered in disposables so it ends with the view.
        val disposable = collectAvailableCardBoosts()
            .L(iu.a_2.c())
            .A(gt.b_2.e())
            .J({ onBoostsCollected(it) }, { onCollectError(it) })
        cu.a_2.a(disposable, disposables)
    }

    private fun onBoostsCollected(response: List<CollectedCardBoost>) {
        // Slots and rewards keep the response order, so index i in both lists belongs to the same
        // boost; a reward may be null, as trackCollectedPrizes filters on that.
        val cardSlots = response.asSequence().map { it.slot }.toList()
        val rewards = response.asSequence().map { it.reward }.toList()

        view.hideLoading()
        view.launchCollectWithVideoAnimation(rewards)
        view.refreshSlots(cardSlots)
        view.refreshInventory()
        view.enableClicks()
        // Only the view is disabled here; the stored state is untouched, so a later
        // applyCollectWithVideoState brings back whatever state was last set.
        view.disableCollectWithVideo()
        trackCollectedPrizes(response)
    }

    private fun onCollectError(error: Throwable) {
        view.hideLoading()
        view.refreshInventory()
        view.enableClicks()
    }

    fun disableClicks() {
        view.disableClicks()
    }

    fun disableCollectWithVideoButton() {
        collectByVideoButtonState = CollectWithVideoState.DISABLED
        view.disableCollectWithVideo()
    }

    fun enableClicks() {
        view.enableClicks()
    }

    fun enableCollectWithVideo() {
        collectByVideoButtonState = CollectWithVideoState.ENABLED
        view.enableCollectWithVideoIfAvailable()
    }

    fun hideCollectWithVideo() {
        collectByVideoButtonState = CollectWithVideoState.HIDDEN
        view.hideCollectWithVideo()
    }

    fun applyCollectWithVideoState() {
        when (collectByVideoButtonState) {
            CollectWithVideoState.ENABLED -> {
                view.enableCollectWithVideoIfAvailable()
            }
            CollectWithVideoState.DISABLED -> {
                view.disableCollectWithVideo()
            }
            else -> {
                view.hideCollectWithVideo()
            }
        }
    }

    fun preloadAdSpace() {
        adSpace?.preload()
    }

    fun onVideoCompleted() {
        Logger.d("VIDEO_AD", "El usuario ha terminado de ver el video de Gacha")
        collectCardBoosts()
    }

    fun onVideoDismissed() {
        Logger.d("VIDEO_AD", "Se hizo dismiss del video reward de Gacha")
        enableClicks()
        view.hideLoading()
    }

    /**
     * Any count below 1 disables the button: 0 switches it to DISABLED, while 1 or more leaves the
     * current state.
     */
    fun onCardCollected(count: Int) {
        if (isEmptyCount(count)) {
            disableCollectWithVideoButton()
        }
    }

    fun onDestroyView() {
        disposables.dispose()
    }

    fun onGachaCollectWithVideo() {
        // Clicks stay disabled while the ad runs; onVideoDismissed re-enables them, and completion
        // or failed show re-enable them through the collect callbacks.
        disableClicks()
        trackVideoRewardClick()
        showVideoAd()
    }

    fun onPopulateGachaPanel(countDownTimer: CountdownTimer) {
        applyCollectWithVideoState()

        // Each countdown event that finishes from a GachaCardSlot asks the view to enable the
        // button if available, without changing collectByVideoButtonState.
        val disposable = countDownTimer.observable
            .filter(CardSlotFinishFilter)
            .subscribeOn(iu.a_2.c())
            .observeOn(gt.b_2.e())
            .subscribe { view.enableCollectWithVideoIfAvailable() }
        cu.a_2.a(disposable, disposables)
    }

    fun onResume() {
        preloadAdSpace()
        refresh()
    }

    fun onStop() {
        view.onStop()
    }

    /**
     * A failed show still collects the boosts, the same as a completed video.
     */
    fun onVideoFailed() {
        Logger.d("VIDEO_AD", "Falló el video reward de Gacha")
        collectCardBoosts()
    }

    fun updateStateFromAdStatus() {
        // A null ad space gives a null status, which, like DISABLED, hides the button.
        when (adSpace?.status()) {
            AdStatus.AVAILABLE -> enableCollectWithVideo()
            AdStatus.UNAVAILABLE -> disableCollectWithVideoButton()
            else -> hideCollectWithVideo()
        }
    }

    fun isEmptyCount(count: Int): Boolean {
        return count < 1
    }

    fun refresh() {
        updateVideoButton()
    }

    fun showVideoAd() {
        view.showLoading()
        // Comparing by identity attaches the observer once per ad space instance, so repeated taps
        // do not stack observers and trigger collectCardBoosts more than once per event; assigning
        // a new adSpace gets a fresh observer on the next show.
        if (adSpace !== observedAdSpace) {
            observedAdSpace = adSpace
            adSpace?.addObserver(object : Observer<AdSpaceEvent> {
                override fun notify(event: AdSpaceEvent) {
                    when (event.type) {
                        AdSpaceEventType.COMPLETED -> onVideoCompleted()
                        AdSpaceEventType.FAILED_SHOW -> onVideoFailed()
                        AdSpaceEventType.CANCELED -> onVideoDismissed()
                        else -> {}
                    }
                }
            })
        }
        adSpace?.show()
    }

    fun trackVideoRewardClick() {
        gachaRewardTracker.videoRewardButtonClicked()
    }

    fun trackCollectGacha(count: Int) {
        gachaRewardTracker.collectGacha(CollectGachaEvent.fromDashboardPanel(count))
    }

    fun trackCollectedPrizes(list: List<CollectedCardBoost>) {
        // The counter counts only boosts with a reward: three boosts with two rewards send two
        // prize events and then collectGacha with 2; with no rewards, collectGacha is still sent
        // with 0.
        val count = AtomicInteger(0)
        list.asSequence()
            .filter(::hasReward)
            .forEach { trackCollectedPrize(count, it) }
        trackCollectGacha(count.get())
    }

    private fun trackCollectedPrize(
        count: AtomicInteger,
        boost: CollectedCardBoost
    ) {
        val slotModel: GachaCardSlotDTO = boost.slot
        // Each prize event reports the card of the boost's slot.
        PreguntadosAnalytics.trackGachaCollectPrizeEvent(AndroidComponentsFactory.provideContext(), slotModel.card)
        count.incrementAndGet()
    }

    private fun hasReward(boost: CollectedCardBoost) = boost.reward != null

    // Lets through only the countdown events fired when a card slot's timer finishes
    object CardSlotFinishFilter : lt.q_2<CountdownTimer.CountDownTimerEvent> {
        override fun test(event: CountdownTimer.CountDownTimerEvent) =
            event.isFinishedFromCardSlot()

        private fun CountdownTimer.CountDownTimerEvent.isFinishedFromCardSlot() =
            isFromFinish(GachaCardSlot::class.java)
    }

}
