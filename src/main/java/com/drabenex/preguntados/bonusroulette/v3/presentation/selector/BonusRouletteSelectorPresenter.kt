/*
 * Picks which bonus roulette the selector screen shows. A PREMIUM referral loads the premium
 * roulette configuration and navigates to it. Any other referral looks up the next bonus roulette,
 * waits until the view's lifecycle is started, then routes the result by type. An empty result
 * falls back to the premium path, and an error is logged before the screen closes. Both loads add
 * to one CompositeDisposable, and onViewDestroyed disposes it.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.selector

import com.drabenex.ads.AdPlacement
import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.utils.isAvailable
import com.drabenex.ads.utils.status
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType
import com.drabenex.preguntados.bonusroulette.premium.v3.core.action.GetRouletteConfiguration
import com.drabenex.preguntados.bonusroulette.v3.core.action.FindNextBonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.core.action.GetLastBonusRouletteReceivedNumber
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.analytics.BonusRouletteAnalyticsV3
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class BonusRouletteSelectorPresenter(
    view: BonusRouletteSelectorContract.View,
    private val findNextBonusRoulette: FindNextBonusRoulette,
    private val findRouletteReceivedNumber: GetLastBonusRouletteReceivedNumber,
    private val adSpace: AdSpace?,
    private val exceptionLogger: ExceptionLogger,
    private val bonusRouletteAnalytics: BonusRouletteAnalyticsV3,
    private val adRewardStatusTracker: AdRewardTracker,
    private val getRouletteConfiguration: GetRouletteConfiguration
) : BonusRouletteSelectorContract.Presenter {

    /**
     * The view is held weakly, so every call goes through get() and is skipped when the view has
     * already been collected.
     */
    private val view: WeakReference<BonusRouletteSelectorContract.View?> = WeakReference(view)

    private val subscriptions = CompositeDisposable()

    private object EmptyRouletteConsumer : Consumer<BonusRoulette> {
        override fun accept(it: BonusRoulette) {
        }
    }

    private object EmptyDisposableConsumer : Consumer<Disposable> {
        override fun accept(it: Disposable) {
        }
    }

    override fun onViewCreated(referral: RouletteReferral) {
        when (referral) {
            RouletteReferral.PREMIUM -> loadPremiumRoulette()
            else -> loadNextRoulette()
        }
    }

    /**
     * After this dispose, the CompositeDisposable also disposes anything added to it later, so a
     * load started afterwards is cancelled at once.
     */
    override fun onViewDestroyed() = subscriptions.dispose()

    private fun closeView() {
        view.get()
            ?.let {
                if (it.isActive())
                    it.close()
            }
    }

    private fun addSubscription(subscription: Disposable) {
        subscriptions.add(subscription)
    }

    private fun runIfActive(action: () -> Unit) {
        view.get()
            ?.let {
                if (it.isActive())
                    action()
            }
    }

    /**
     * The error is logged before the active check, so it is recorded even when the view is already
     * gone.
     */
    private fun handleError(error: Throwable) {
        exceptionLogger.log(error)
        runIfActive { closeView() }
    }

    private fun dispatchRoulette(roulette: BonusRoulette) =
        runIfActive { routeByType(roulette) }

    /**
     * The lifecycle is read once, at call time; a null view means no delay. showLoading runs when
     * the chain is subscribed, which is before the start delay. doFinally hides the loading state
     * on success, error, completion or disposal. The third handler runs when no roulette is found
     * and switches to the premium load.
     */
    private fun loadNextRoulette() =
        findNextBonusRoulette.execute()
            .delayUntilActivityStarted(this@BonusRouletteSelectorPresenter.view.get()?.getLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.get()?.showLoading() }
            .doFinally ( this::hideLoadingIfActive )
            .doOnSuccess(EmptyRouletteConsumer)
            .subscribe(
                { this@BonusRouletteSelectorPresenter.dispatchRoulette(it) },
                this@BonusRouletteSelectorPresenter::handleError,
                this@BonusRouletteSelectorPresenter::loadPremiumRoulette
            ).run(this::addSubscription)

    /**
     * Errors and an empty result both just close the screen, with nothing logged.
     */
    private fun loadPremiumRoulette() {
        getRouletteConfiguration()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe ( EmptyDisposableConsumer )
            .subscribe(
                { view.get()?.navigateToPremiumRoulette(it) },
                { closeView() },
                this::closeView
            ).addTo(subscriptions)
    }

    private fun hideLoadingIfActive() =
        runIfActive { view.get()?.hideLoading() }

    /**
     * FREE and VIDEO roulettes are shown. A PAID roulette does nothing, so the screen stays open
     * as it is.
     */
    private fun routeByType(roulette: BonusRoulette) {
        when (roulette.type) {
            BonusRoulette.Type.FREE -> view.get()?.showFreeRoulette(roulette)
            BonusRoulette.Type.VIDEO -> handleVideoRoulette(roulette)
            BonusRoulette.Type.PAID -> {}
        }.exhaustive
    }

    /**
     * The ad status is tracked before the availability check, so an event is recorded whether or
     * not the video roulette is shown.
     */
    private fun handleVideoRoulette(roulette: BonusRoulette) {
        adRewardStatusTracker.trackStatusEvent(
            AdRewardStatusEvent(
                AdPlacement.classic(),
                AdRewardType.bonusRoulette(),
                adSpace.status()
            )
        )

        if (adSpace.isAvailable())
            view.get()?.showVideoRoulette(roulette)
        else
            closeView()
    }
}
