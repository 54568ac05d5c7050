/*
 * Drives the gacha panel's collect-all flow: a collect request runs collectAvailableCardBoosts,
 * and its result refreshes the attached view and is reported to analytics and the reward tracker.
 * A "collect with video" button moves between ENABLED, DISABLED and HIDDEN, based on the pro flag
 * and the ad space status, and that state is replayed onto the view. Tapping the button shows the
 * rewarded ad and listens for ad space events. A completed video or a failed show both lead to
 * collecting the boosts, while a cancel only restores the view. onViewCreated must run before any
 * view call takes effect, and onDestroyView disposes the subscriptions.
 */
package com.drabenex.preguntados.gacha.panel.presentation.presenter

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.CollectGachaEvent
import com.drabenex.preguntados.ads.v2.core.tracker.gacha.GachaRewardTracker
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.factory.AppVersion
import com.drabenex.preguntados.gacha.core.action.CollectAvailableCardBoosts
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost
import com.drabenex.preguntados.gacha.panel.presentation.view.GachaCardSlot
import com.drabenex.preguntados.gacha.panel.shop.CountdownTimer
import com.drabenex.utils.Logger
import gt.b_2
import iu.a_2
import java.util.concurrent.atomic.AtomicInteger

class GachaPanelPresenter(
    private val collectAvailableCardBoosts: CollectAvailableCardBoosts,
    private val gachaRewardTracker: GachaRewardTracker,
    var adSpace: AdSpace?
) : GachaPanelContract.Presenter {

    /**
     * Holds every subscription made here so onDestroyView can dispose them together.
     */
    private val disposables = jt.a_2()
    private val appVersion = InstanceCache.get(AppVersion::class.java)
    private var view: GachaPanelContract.View? = null
    /**
     * Last chosen button state, kept so refreshCollectWithVideoButton can reapply it after the
     * view is repopulated; it starts as HIDDEN.
     */
    private var collectWithVideoState: CollectWithVideoState = CollectWithVideoState.HIDDEN
    /**
     * The ad space that already has this presenter's observer, compared by reference in
     * showVideoRewardAd so the same instance is not observed twice.
     */
    private var observedAdSpace: AdSpace? = null

    override fun onViewCreated(view: GachaPanelContract.View) {
        this.view = view
    }

    override fun collectAllGachaBoosts() {
        disposables.b(
            collectAvailableCardBoosts.invoke()
                .L(a_2.c())
                .A(b_2.e())
                .J({ entries ->
                    val slots = entries.map { it.slot }.toList()
                    // Rewards are passed to the animation unfiltered, while collectBoostsAndTrack
                    // counts only entries whose reward is non-null.
                    val rewards = entries.map { it.reward }.toList()
                    view?.apply {
                        hideLoading()
                        launchCollectWithVideoAnimation(rewards)
                        refreshSlots(slots)
                        refreshInventory()
                        enableClicks()
                        disableCollectWithVideo()
                    }
                    // Tracking runs after the view updates and still runs when no view is
                    // attached.
                    collectBoostsAndTrack(entries)
                }, {
                    // On error the view is unblocked and the inventory reloaded, but the slots and
                    // the video button stay as they were.
                    view?.apply {
                        hideLoading()
                        refreshInventory()
                        enableClicks()
                    }
                })
        )
    }

    override fun onGachaCollectWithVideo() {
        // Clicks stay disabled until a dismiss or a finished collect calls enableClicks again.
        disableClicks()
        trackVideoRewardClicked()
        showVideoRewardAd()
    }

    override fun onPopulateGachaPanel(countDownTimer: CountdownTimer) {
        // Reapplies the stored state first because the view may have been rebuilt.
        refreshCollectWithVideoButton()
        disposables.b(countDownTimer.getObservable()
            .subscribeOn(a_2.c())
            .observeOn(b_2.e())
            .filter { event -> event.isFromFinish(GachaCardSlot::class.java) }
            .subscribe {
                view?.enableCollectWithVideoIfAvailable()
            })
    }

    fun collectBoostsAndTrack(entries: List<CollectedCardBoost>) {
        // Example: rewards [A, null, B] send two prize events and report a count of 2, and an
        // empty list still reports a collect with a count of 0.
        val collectedBoostsCount = AtomicInteger(0)
        entries.filter { it.reward != null }
            .forEach {
                PreguntadosAnalytics.trackGachaCollectPrizeEvent(AndroidComponentsFactory.provideContext(), it.slot.card)
                collectedBoostsCount.addAndGet(1)
            }

        collectGachaFromDashboard(collectedBoostsCount.get())
    }

    override fun onStop() {
        view?.onStop()
    }

    override fun onDestroyView() {
        disposables.dispose()
    }

    fun collectGachaFromDashboard(collectedBoostsCount: Int) {
        gachaRewardTracker.collectGacha(
            CollectGachaEvent.fromDashboardPanel(
                collectedBoostsCount
            )
        )
    }

    fun getAdStatus() =
        this.adSpace?.let { it.status() } ?: AdStatus.DISABLED

    override fun disableClicks() {
        view?.disableClicks()
    }

    override fun enableClicks() {
        view?.enableClicks()
    }

    fun disableCollectWithVideoState() {
        collectWithVideoState = CollectWithVideoState.DISABLED
        view?.disableCollectWithVideo()
    }

    fun enableCollectWithVideoState() {
        collectWithVideoState = CollectWithVideoState.ENABLED
        view?.enableCollectWithVideoIfAvailable()
    }

    fun hideCollectWithVideoState() {
        collectWithVideoState = CollectWithVideoState.HIDDEN
        view?.hideCollectWithVideo()
    }

    fun refreshCollectWithVideoButton() {
        view?.let { view ->
            when (collectWithVideoState) {
                CollectWithVideoState.ENABLED -> view.enableCollectWithVideoIfAvailable()
                CollectWithVideoState.DISABLED -> view.disableCollectWithVideo()
                else -> view.hideCollectWithVideo()
            }
        }
    }

    override fun refresh() {
        refreshCollectWithVideoState()
    }

    fun refreshCollectWithVideoState(){
        // On a non-pro build the ad check below reaches its else branch for DISABLED and hides the
        // button again.
        if (getAdStatus() == AdStatus.DISABLED) hideCollectWithVideoState()

        // Pro builds never offer the video button, whatever the ad status.
        if (appVersion.isPro()) hideCollectWithVideoState()
        else updateCollectWithVideoFromAd()
    }

    fun onVideoRewardCompleted() {
        Logger.d("VIDEO_AD", "El usuario ha terminado de ver el video de Gacha")
        collectAllGachaBoosts()
    }

    fun onVideoRewardDismissed() {
        Logger.d("VIDEO_AD", "Se hizo dismiss del video reward de Gacha")
        // A dismiss grants nothing; it only undoes the click block and the loading set by
        // onGachaCollectWithVideo and showVideoRewardAd.
        enableClicks()
        view?.hideLoading()

    }

    fun onVideoRewardFailed() {
        Logger.d("VIDEO_AD", "Falló el video reward de Gacha")
        // A failed show still collects the boosts, the same as a completed video.
        collectAllGachaBoosts()
    }

    fun updateCollectWithVideoFromAd() {
        // A null adSpace gives null here, so the button is hidden.
        when (adSpace?.status()) {
            AdStatus.AVAILABLE -> enableCollectWithVideoState()
            AdStatus.UNAVAILABLE -> disableCollectWithVideoState()
            else -> hideCollectWithVideoState()
        }
    }

    fun showVideoRewardAd() {
        view?.showLoading()
        view?.blockOneRefresh()
        // An observer is added only when the reference changes. Repeated taps on the same ad space
        // reuse one observer, and assigning a new adSpace makes the next tap observe that one too.
        // Event types other than COMPLETED, FAILED_SHOW and CANCELED are ignored.
        if (observedAdSpace !== adSpace) {
            observedAdSpace = adSpace
            adSpace?.addObserver(object : Observer<AdSpaceEvent> {
                override fun notify(event: AdSpaceEvent) {
                    when (event.type) {
                        AdSpaceEventType.COMPLETED -> onVideoRewardCompleted()
                        AdSpaceEventType.FAILED_SHOW -> onVideoRewardFailed()
                        AdSpaceEventType.CANCELED -> onVideoRewardDismissed()
                        else -> {}
                    }
                }
            })
        }
        // show is called after the observer is registered, so this presenter receives the outcome
        // events of this show.
        adSpace?.show()
    }

    fun trackVideoRewardClicked() {
        gachaRewardTracker.videoRewardButtonClicked()
    }
}
