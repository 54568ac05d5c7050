/*
 * Decides which bonus roulette to show once the view is created. It fetches the next bonus
 * roulette in the background, waits until the view's lifecycle has started, and then routes on the
 * main thread. A free roulette is shown directly, a video roulette only if the ad space is
 * available, and no result at all falls through to loading the premium roulette configuration. The
 * view is held weakly and most calls check that it is still active; all subscriptions share one
 * composite that is disposed when the view is destroyed.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector

import com.drabenex.ads.AdPlacement
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.utils.isAvailable
import com.drabenex.ads.utils.status
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType
import com.drabenex.preguntados.bonusroulette.premium.core.action.GetRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.v2.core.action.FindNextBonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetLastBonusRouletteReceivedNumber
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAnalytics
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorContract.Presenter
import com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorContract.View
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class BonusRouletteSelectorPresenter(
    view: View,
    private val findNextBonusRoulette: FindNextBonusRoulette,
    private val findRouletteReceivedNumber: GetLastBonusRouletteReceivedNumber,
    private val adSpace: AdSpace?,
    private val exceptionLogger: ExceptionLogger,
    private val bonusRouletteAnalytics: BonusRouletteAnalytics,
    private val adRewardStatusTracker: AdRewardTracker,
    private val getRouletteConfiguration: GetRouletteConfiguration,
) : Presenter {

    /**
     * Weak so the presenter does not keep the view alive; every view call goes through get() and
     * is skipped once the view is collected.
     */
    private val view = WeakReference<View>(view)
    private val subscriptions = CompositeDisposable()

    override fun onViewCreated() {
        // Success routes the roulette, an error is logged and closes the view, and an empty result
        // (no next roulette) loads the premium roulette instead.
        val disposable = findNextBonusRoulette
            .execute()
            .delayUntilActivityStarted(view.get()?.lifecycle)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs on subscription without the isActive check used elsewhere.
                view.get()?.run {
                    showLoading()
                }
            }
            .doOnTerminate {
                // Runs on success, error or empty completion, just before the matching subscriber
                // callback, so loading is hidden before navigation or closing.
                runIfActive {
                    view.get()?.hideLoading()
                }
            }
            .doOnSuccess { }
            .subscribe(
                { roulette ->
                    navigateToRoulette(roulette)
                },
                { error ->
                    handleError(error)
                },
                {
                    loadPremiumRoulette()
                }
            )
        addSubscription(disposable)
    }

    override fun onViewDestroyed() {
        // Cancels pending work; any disposable added to the composite afterwards, for example from
        // onBonusRouletteClosed, is disposed at once.
        subscriptions.dispose()
    }

    private fun loadPremiumRoulette() {
        // Success navigates to the premium roulette; both an error and an empty result close the
        // view.
        val disposable = getRouletteConfiguration.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .subscribe({
                view.get()?.navigateToPremiumRoulette(it)
            }, {
                closeView()
            }, {
                closeView()
            })
        disposable.addTo(subscriptions)
    }

    private fun addSubscription(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    private fun routeRoulette(bonusRoulette: BonusRoulette) {
        when (bonusRoulette.type) {
            BonusRoulette.Type.FREE -> view.get()?.showFreeRoulette(bonusRoulette)
            BonusRoulette.Type.VIDEO -> routeToVideoRoulette(bonusRoulette)
            BonusRoulette.Type.PAID -> Unit
        }
    }

    private fun routeToVideoRoulette(bonusRoulette: BonusRoulette) {
        // The ad status is tracked on every video route, before availability decides between
        // showing the roulette and closing.
        val adRewardStatusEvent = AdRewardStatusEvent(
            AdPlacement.classic(),
            AdRewardType.bonusRoulette(),
            adSpace.status()
        )
        adRewardStatusTracker.trackStatusEvent(adRewardStatusEvent)
        if (adSpace.isAvailable())
            view.get()?.showVideoRoulette(bonusRoulette)
        else
            closeView()
    }

    private fun runIfActive(action: () -> Unit) {
        view.get()?.takeIf { it.isActive() }?.let { action() }
    }

    private fun handleError(e: Throwable) {
        exceptionLogger.log(e)
        // The error is logged even if the view is gone; closing happens only for an active view.
        runIfActive { closeView() }
    }

    private fun closeView() {
        view.get()?.takeIf { it.isActive() }?.close()
    }

    private fun navigateToRoulette(roulette: BonusRoulette) {
        runIfActive {
            bonusRouletteAnalytics.trackRouletteNavigation()
            routeRoulette(roulette)
        }
    }

    /**
     * Called when a shown roulette closes, this chains into the premium roulette, reusing the same
     * subscriptions.
     */
    fun onBonusRouletteClosed() {
        loadPremiumRoulette()
    }

}
