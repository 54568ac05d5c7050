/*
 * Runs the lite extra-chance screen, where the retry is paid by watching a video or with credits.
 * Once costs arrive, the credit price is stored, the lite buttons are shown, the video is loaded,
 * and ShouldShowVideoConfiguration picks either the video view or the credit view. The same check
 * later decides whether user credits are displayed and which validation is tracked as shown.
 * Purchases are tracked with the stored credit price, or zero for any other validation.
 */
package com.drabenex.extrachance.presentation.presenter.mode

import com.drabenex.ads.AdPlacement
import com.drabenex.extrachance.core.analytics.ExtraChanceTracker
import com.drabenex.extrachance.core.analytics.ExtraChanceValidation
import com.drabenex.extrachance.core.domain.action.ShouldShowVideoConfiguration
import com.drabenex.extrachance.core.domain.action.VideoConfiguration
import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.extrachance.presentation.model.ExtraChanceCosts
import com.drabenex.extrachance.presentation.model.ExtraChanceInfo
import com.drabenex.extrachance.presentation.view.ExtraChanceView
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType
import com.drabenex.preguntados.wallet.Wallet

class LiteExtraChanceMode(
        private val view: ExtraChanceView,
        private val extraChance: ExtraChance,
        private val extraChanceTracker: ExtraChanceTracker,
        private val adRewardStatusTracker: AdRewardTracker,
        private val extraChanceInfo: ExtraChanceInfo,
        private var shouldShowVideoConfiguration: ShouldShowVideoConfiguration
) : ExtraChanceMode {

    /**
     * Stays 0 until onExtraChanceCostsReceived runs, so credit purchases tracked earlier report a
     * price of 0.
     */
    private var extraChancePriceInCredits: Int = 0

    override val freePurchaseValidation = ExtraChanceValidation.VIDEO
    override val paidPurchaseValidation = ExtraChanceValidation.CREDITS

    override fun init(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        trackExtraChanceShown(extraChanceAttributesToTrack)
    }

    fun setExtraChancePriceInCredits(extraChancePriceInCredits: Int) {
        this.extraChancePriceInCredits = extraChancePriceInCredits
    }

    /**
     * Builds a new VideoConfiguration and invokes the configuration on every call, so each caller
     * gets a fresh answer rather than a cached one.
     */
    fun shouldShowVideo(): Boolean =
            VideoConfiguration(view, extraChanceInfo.placement, extraChance)
                    .let { shouldShowVideoConfiguration(it) }

    fun trackAdRewardStatus() {
        // Ad reward status is reported only for an extra chance whose isFirstChance() is true,
        // using a classic placement and the second-chance reward type.
        if (isFirstChance(extraChance))
            adRewardStatusTracker.trackStatusEvent(
                    AdRewardStatusEvent(
                            AdPlacement.classic(),
                            AdRewardType.secondChance(),
                            view.getVideoRewardStatus(extraChanceInfo.placement)
                    )
            )
    }

    override fun onBuyIntent() {
        view.showLoading()
        view.disableButtons()
    }

    override fun onExtraChanceCostsReceived(costs: ExtraChanceCosts) {
        // The price must be stored before showLiteView, which passes it to showCreditView; costIn
        // throws if the costs hold no credit entry.
        setExtraChancePriceInCredits(costs.costIn(Wallet.CurrencyType.CREDITS))
        showLiteView()
        trackAdRewardStatus()
    }

    fun showLiteView() {
        view.showLiteButtons()
        // The video is loaded whether or not the video view ends up shown.
        view.loadVideo(extraChanceInfo.placement)
        if (shouldShowVideo()) view.showVideoView()
        else view.showCreditView(extraChancePriceInCredits)
    }

    override fun onUserCreditsReceived(credits: Credits) {
        // Credits are only shown on the credit path, matching the view chosen in showLiteView.
        if (!shouldShowVideo()) {
            view.showUserCredits(credits.balance.toInt())
        }
    }

    override fun trackExtraChanceShown(track: ExtraChanceAttributesToTrack) {
        val question = extraChance.question
        extraChanceTracker.trackExtraChanceShownLite(
                extraChance.iteration,
                getCurrentValidation(),
                question.id,
                track
        )
    }

    override fun trackMonetization(
            validation: ExtraChanceValidation,
            extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        extraChanceTracker.trackExtraChancePurchasedLite(
                validation,
                priceFor(validation),
                extraChance.iteration,
                extraChanceAttributesToTrack
        )
    }

    fun priceFor(validation: ExtraChanceValidation): Int =
            when (validation) {
                ExtraChanceValidation.CREDITS -> extraChancePriceInCredits
                else -> 0
            }

    fun getCurrentValidation(): ExtraChanceValidation =
        if (shouldShowVideo()) ExtraChanceValidation.VIDEO
        else ExtraChanceValidation.CREDITS

    fun isFirstChance(extraChance: ExtraChance) = extraChance.isFirstChance()
}
