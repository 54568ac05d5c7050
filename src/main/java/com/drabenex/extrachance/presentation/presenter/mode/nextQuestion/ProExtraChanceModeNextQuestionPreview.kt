/*
 * Drives the Pro next-question preview, where the chance is paid with coins when the balance
 * covers a coin cost and with credits otherwise. When costs arrive it stores both prices, shows
 * the Pro buttons and question preview, and selects the coin or credit view. The coin check reads
 * the chance's own cost list and the coin balance given at construction, not the received costs,
 * and it also decides the tracked validation and whether credits are shown.
 */
package com.drabenex.extrachance.presentation.presenter.mode.nextQuestion

import com.drabenex.extrachance.core.analytics.ExtraChanceTracker
import com.drabenex.extrachance.core.analytics.ExtraChanceValidation
import com.drabenex.extrachance.core.domain.model.Coins
import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.extrachance.presentation.model.ExtraChanceCosts
import com.drabenex.extrachance.presentation.view.nextQuestion.ExtraChanceViewNextQuestionPreview
import com.drabenex.preguntados.wallet.Wallet

class ProExtraChanceModeNextQuestionPreview(
    private val view: ExtraChanceViewNextQuestionPreview,
    private val extraChance: ExtraChance,
    private val coinBalance: Coins,
    private val extraChanceTracker: ExtraChanceTracker,
    private val displayNextQuestionPreview: DisplayNextQuestionPreview
) : ExtraChanceModeNextQuestionPreview {

    /**
     * Both prices stay 0 until onExtraChanceCostsReceived stores them.
     */
    private var priceInCoins = 0
    private var priceInCredits = 0

    override val freePurchaseValidation = ExtraChanceValidation.COINS
    override val paidPurchaseValidation = ExtraChanceValidation.CREDITS

    /**
     * Holds no subscriptions, so there is nothing to release.
     */
    override fun destroy() {}

    override fun init(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        trackExtraChanceShown(extraChanceAttributesToTrack)
    }

    override fun onBuyIntent() {
        view.apply {
            showLoading()
            disableButtons()
        }
    }

    override fun onExtraChanceCostsReceived(costs: ExtraChanceCosts) {
        // A failing coin lookup becomes 0, while the credit lookup is not guarded and any
        // exception from it propagates.
        val priceInCoins = getCostOrZero(costs, Wallet.CurrencyType.COINS)
        val priceInCredits = costs.costIn(Wallet.CurrencyType.CREDITS)
        setPriceInCoins(priceInCoins)
        setPriceInCredits(priceInCredits)
        showPurchaseOptions(priceInCredits, priceInCoins)
    }

    /**
     * Credits are shown only when the coin balance cannot cover a coin cost.
     */
    override fun onUserCreditsReceived(credits: Credits) {
        with(view) {
            if (!canPayWithCoins()) {
                showUserCredits(credits.balance.toInt())
            }
        }
    }

    override fun trackExtraChanceShown(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        val question = extraChance.question
        extraChanceTracker.trackExtraChanceShownPro(
            extraChance.iteration,
            resolvePaymentValidation(),
            question.id,
            extraChanceAttributesToTrack
        )
    }

    override fun trackMonetization(
        validation: ExtraChanceValidation,
        extraChanceAttributesToTrack: ExtraChanceAttributesToTrack
    ) {
        extraChanceTracker.trackExtraChancePurchasedPro(
            validation,
            getPriceFor(validation),
            extraChance.iteration,
            extraChanceAttributesToTrack
        )
    }

    fun setPriceInCoins(priceInCoins: Int) {
        this.priceInCoins = priceInCoins
    }

    private fun setPriceInCredits(priceInCredits: Int) {
        this.priceInCredits = priceInCredits
    }

    fun showPurchaseOptions(priceInCredits: Int, priceInCoins: Int) {
        view.apply {
            showProButtons()
            displayNextQuestionPreview()

            when {
                canPayWithCoins() -> showCoinView(priceInCoins)
                else -> showCreditView(priceInCredits)
            }
        }
    }

    /**
     * With stored prices of 5 coins and 30 credits, COINS gives 5, CREDITS gives 30 and any other
     * validation gives 0.
     */
    fun getPriceFor(validation: ExtraChanceValidation) = when (validation) {
        ExtraChanceValidation.CREDITS -> priceInCredits
        ExtraChanceValidation.COINS -> priceInCoins
        else -> 0
    }

    /**
     * True when at least one coin-denominated cost is affordable; a chance with no coin costs
     * yields false, which sends the flow to credits.
     */
    fun canPayWithCoins() = extraChance.costs
        .filter { it.currency == Wallet.CurrencyType.COINS }
        .any { hasEnoughCoins(it.amount) }

    fun hasEnoughCoins(amount: Int) = coinBalance.isEnoughFor(amount)

    private fun resolvePaymentValidation() = when {
        canPayWithCoins() -> ExtraChanceValidation.COINS
        else -> ExtraChanceValidation.CREDITS
    }

    /**
     * Catches any Exception from costIn and returns 0 in its place.
     */
    fun getCostOrZero(costs: ExtraChanceCosts, type: Wallet.CurrencyType) = try {
        costs.costIn(type)
    } catch (exception: Exception) {
        0
    }
}
