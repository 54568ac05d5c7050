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
import cu.a
import java.lang.ref.WeakReference
import jt.a_2
import jt.b_2
import lt.g_2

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
     * Held weakly so pending async work does not keep a finished view alive; every access may
     * return null.
     */
    private val view: WeakReference<BonusRouletteSelectorContract.View?> = WeakReference(view)

    /**
     * Everything added here is disposed in onViewDestroyed.
     */
    private val subscriptions = a_2()

    /**
     * No-op handler, passed where a callback is required but nothing is needed.
     */
    private object EmptyRouletteConsumer : g_2<BonusRoulette> {
        override fun accept(it: BonusRoulette) {
        }
    }

    private object EmptyDisposableConsumer : g_2<b_2> {
        override fun accept(it: b_2) {
        }
    }

    /**
     * PREMIUM goes straight to the premium configuration; any other referral first looks for the
     * next bonus roulette.
     */
    override fun onViewCreated(referral: RouletteReferral) {
        when (referral) {
            RouletteReferral.PREMIUM -> loadPremiumRoulette()
            else -> loadNextRoulette()
        }
    }

    override fun onViewDestroyed() = subscriptions.dispose()

    private fun closeView() {
        view.get()
            ?.let {
                if (it.isActive())
                    it.close()
            }
    }

    private fun addSubscription(subscription: b_2) {
        subscriptions.b(subscription)
    }

    private fun runIfActive(action: () -> Unit) {
        view.get()
            ?.let {
                if (it.isActive())
                    action()
            }
    }

    /**
     * Errors are logged before closing; the close itself happens only while the view is active.
     */
    private fun handleError(error: Throwable) {
        exceptionLogger.log(error)
        runIfActive { closeView() }
    }

    private fun dispatchRoulette(roulette: BonusRoulette) =
        runIfActive { routeByType(roulette) }

    private fun loadNextRoulette() =
        findNextBonusRoulette.execute()
            .delayUntilActivityStarted(this@BonusRouletteSelectorPresenter.view.get()?.getLifecycle())
            .K(iu.a_2.c())
            .A(gt.b_2.e())
            .k { view.get()?.showLoading() }
            .h ( this::hideLoadingIfActive )
            .l(EmptyRouletteConsumer)
            .I(
                { this@BonusRouletteSelectorPresenter.dispatchRoulette(it) },
                this@BonusRouletteSelectorPresenter::handleError,
                this@BonusRouletteSelectorPresenter::loadPremiumRoulette
            ).run(this::addSubscription)

    /**
     * Both the error and the third handler close the view; unlike loadNextRoulette, errors here
     * are not logged.
     */
    private fun loadPremiumRoulette() {
        getRouletteConfiguration()
            .K(iu.a_2.c())
            .A(gt.b_2.e())
            .k ( EmptyDisposableConsumer )
            .I(
                { view.get()?.navigateToPremiumRoulette(it) },
                { closeView() },
                this::closeView
            ).a(subscriptions)
    }

    private fun hideLoadingIfActive() =
        runIfActive { view.get()?.hideLoading() }

    private fun routeByType(roulette: BonusRoulette) {
        when (roulette.type) {
            BonusRoulette.Type.FREE -> view.get()?.showFreeRoulette(roulette)
            BonusRoulette.Type.VIDEO -> handleVideoRoulette(roulette)
            // PAID neither shows anything nor closes the view.
            BonusRoulette.Type.PAID -> {}
        }.exhaustive
    }

    /**
     * Ad status is tracked before the availability check, so it is recorded whether or not the
     * video roulette is shown.
     */
    private fun handleVideoRoulette(roulette: BonusRoulette) {
        adRewardStatusTracker.trackStatusEvent(
            AdRewardStatusEvent(
                adPlacement = AdPlacement.classic(),
                adRewardType = AdRewardType.bonusRoulette(),
                adRewardStatus = adSpace.status()
            )
        )

        // With no ad available the view closes instead of offering the video roulette.
        if (adSpace.isAvailable())
            view.get()?.showVideoRoulette(roulette)
        else
            closeView()
    }
}
