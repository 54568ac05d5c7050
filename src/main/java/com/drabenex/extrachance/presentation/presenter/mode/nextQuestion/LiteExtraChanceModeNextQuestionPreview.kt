/*
 * Drives the Lite next-question preview, where the chance is paid either by watching a video or
 * with credits. Once costs arrive it stores the credit price, shows the buttons, loads the video
 * and the question preview, and picks the video or credit view depending on whether a video may be
 * shown. That same availability check, re-run on each call, decides which validation is tracked
 * and whether the user's credits are displayed. The stored credit price is read back when a
 * purchase is tracked.
 */
package com.drabenex.extrachance.presentation.presenter.mode.nextQuestion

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
import com.drabenex.extrachance.presentation.view.nextQuestion.ExtraChanceViewNextQuestionPreview
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardStatusEvent
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardTracker
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType
import com.drabenex.preguntados.wallet.Wallet

import io.reactivex.rxjava3.disposables.CompositeDisposable

class LiteExtraChanceModeNextQuestionPreview(
    private val view: ExtraChanceViewNextQuestionPreview,
    private val extraChance: ExtraChance,
    private val extraChanceTracker: ExtraChanceTracker,
    private val adRewardStatusTracker: AdRewardTracker,
    private val displayNextQuestionPreview: DisplayNextQuestionPreview,
    private val extraChanceInfo: ExtraChanceInfo,
    private val shouldShowVideoConfiguration: ShouldShowVideoConfiguration
) : ExtraChanceModeNextQuestionPreview {

    /**
     * Stays 0 until onExtraChanceCostsReceived runs, so a purchase tracked earlier reports a
     * credit price of 0.
     */
    private var extraChancePriceInCredits = 0
    private val subscriptions = CompositeDisposable()

    override val freePurchaseValidation = ExtraChanceValidation.VIDEO
    override val paidPurchaseValidation = ExtraChanceValidation.CREDITS

    override fun init(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        trackExtraChanceShown(extraChanceAttributesToTrack)
    }

    override fun onBuyIntent() {
        view.apply {
            showLoading()
            disableButtons()
        }
    }

    /**
     * The price is stored before showPreview because the credit view reads it.
     */
    override fun onExtraChanceCostsReceived(costs: ExtraChanceCosts) {
        setExtraChancePriceInCredits(costs.costIn(Wallet.CurrencyType.CREDITS))
        showPreview()
        trackSecondChanceAdStatus()
    }

    /**
     * Credits are shown only in the credit path; when a video is available they are ignored.
     */
    override fun onUserCreditsReceived(credits: Credits) {
        with(view) {
            if (!isVideoAvailable()) {
                showUserCredits(credits.balance.toInt())
            }
        }
    }

    override fun trackExtraChanceShown(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        val question = extraChance.question
        extraChanceTracker.trackExtraChanceShownLite(
            extraChance.iteration,
            getPurchaseValidation(),
            question.id,
            extraChanceAttributesToTrack
        )
    }

    override fun trackMonetization(
        validation: ExtraChanceValidation,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        extraChanceTracker.trackExtraChancePurchasedLite(validation,
            getPriceFor(validation),
            extraChance.iteration,
            extraChanceAttributesToTrack
        )
    }

    /**
     * Disposes every subscription held in the composite.
     */
    override fun destroy() {
        subscriptions.dispose()
    }

    fun setExtraChancePriceInCredits(extraChancePriceInCredits: Int) {
        this.extraChancePriceInCredits = extraChancePriceInCredits
    }

    fun showPreview() {
        view.apply {
            showLiteButtons()
            loadVideo(extraChanceInfo.placement)
            displayNextQuestionPreview()

            if (isVideoAvailable()) {
                showVideoView()
            } else {
                showCreditView(extraChancePriceInCredits)
            }
        }
    }

    /**
     * Only credits carry a price: with a stored price of 20, CREDITS gives 20 while VIDEO gives 0.
     */
    fun getPriceFor(validation: ExtraChanceValidation) = when (validation) {
        ExtraChanceValidation.CREDITS -> extraChancePriceInCredits
        else -> 0
    }

    fun getPurchaseValidation() = if (isVideoAvailable()) {
        ExtraChanceValidation.VIDEO
    } else {
        ExtraChanceValidation.CREDITS
    }

    /**
     * Builds a fresh configuration from the view, placement and chance on every call, so the
     * answer is not cached and may differ between the shown-tracking in init and the view chosen
     * in showPreview.
     */
    fun isVideoAvailable(): Boolean {
        val videoConfiguration = VideoConfiguration(view, extraChanceInfo.placement, extraChance)
        return shouldShowVideoConfiguration(videoConfiguration)
    }

    fun isFirstChance(chance: ExtraChance): Boolean = chance.isFirstChance()

    /**
     * Ad reward status is reported only on the first chance, always under the classic placement
     * and second-chance reward type, with the status read from the view for this chance's
     * placement.
     */
    fun trackSecondChanceAdStatus() {
        if (isFirstChance(extraChance)) {
            adRewardStatusTracker.trackStatusEvent(
                AdRewardStatusEvent(
                    AdPlacement.classic(),
                    AdRewardType.secondChance(),
                    view.getVideoRewardStatus(extraChanceInfo.placement)
                )
            )
        }
    }
}
