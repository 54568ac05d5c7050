/*
 * Runs the pro extra-chance screen, where the retry is paid with coins or credits. When costs
 * arrive, both prices are stored. The coin view is shown if the extra chance lists a coin cost the
 * coin balance can cover; otherwise the credit view is shown. That same check decides the
 * validation tracked as shown and whether user credits are displayed. Purchases are tracked with
 * the stored price for their currency.
 */
package com.drabenex.extrachance.presentation.presenter.mode

import com.drabenex.extrachance.core.analytics.ExtraChanceTracker
import com.drabenex.extrachance.core.analytics.ExtraChanceValidation
import com.drabenex.extrachance.core.domain.model.Coins
import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAttributesToTrack
import com.drabenex.extrachance.presentation.model.ExtraChanceCosts
import com.drabenex.extrachance.presentation.view.ExtraChanceView
import com.drabenex.preguntados.wallet.Wallet

class ProExtraChanceMode(
        private val view: ExtraChanceView,
        private val extraChance: ExtraChance,
        private val coinBalance: Coins,
        private val extraChanceTracker: ExtraChanceTracker
) : ExtraChanceMode {
    /**
     * Both prices stay 0 until onExtraChanceCostsReceived stores them, and priceFor reports these
     * stored values.
     */
    private var priceInCoins: Int = 0
    private var priceInCredits: Int = 0

    override val freePurchaseValidation = ExtraChanceValidation.COINS
    override val paidPurchaseValidation = ExtraChanceValidation.CREDITS

    override fun init(extraChanceAttributesToTrack: ExtraChanceAttributesToTrack) {
        trackExtraChanceShown(extraChanceAttributesToTrack)
    }

    override fun onBuyIntent() {
        view.showLoading()
        view.disableButtons()
    }

    override fun onExtraChanceCostsReceived(costs: ExtraChanceCosts) {
        // A missing coin cost becomes 0, while a missing credit cost makes costIn throw.
        val priceInCoins = costInOrZero(costs, Wallet.CurrencyType.COINS)
        val priceInCredits = costs.costIn(Wallet.CurrencyType.CREDITS)
        setPriceInCoins(priceInCoins)
        setPriceInCredits(priceInCredits)
        showProView(priceInCredits, priceInCoins)
    }

    override fun onUserCreditsReceived(credits: Credits) {
        if (!canPayWithCoins()) {
            view.showUserCredits(credits.balance.toInt())
        }
    }

    override fun trackExtraChanceShown(track: ExtraChanceAttributesToTrack) {
        val question = extraChance.question
        extraChanceTracker.trackExtraChanceShownPro(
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
        extraChanceTracker.trackExtraChancePurchasedPro(
                validation,
                priceFor(validation),
                extraChance.iteration,
                extraChanceAttributesToTrack
        )
    }

    private fun getCurrentValidation(): ExtraChanceValidation =
            if (canPayWithCoins()) ExtraChanceValidation.COINS
            else ExtraChanceValidation.CREDITS

    private fun setPriceInCredits(priceInCredits: Int) {
        this.priceInCredits = priceInCredits
    }

    fun canAffordInCoins(price: Int) = coinBalance.isEnoughFor(price)

    fun showProView(priceInCredits: Int, priceInCoins: Int) {
        view.showProButtons()
        if (canPayWithCoins()) view.showCoinView(priceInCoins)
        else view.showCreditView(priceInCredits)
    }

    /**
     * COINS and CREDITS map to their stored prices; any other validation, such as VIDEO, gives 0.
     */
    fun priceFor(validation: ExtraChanceValidation): Int =
            when (validation) {
                ExtraChanceValidation.CREDITS -> priceInCredits
                ExtraChanceValidation.COINS -> priceInCoins
                else -> 0
            }

    fun costInOrZero(costs: ExtraChanceCosts, currencyType: Wallet.CurrencyType): Int =
        try {
            costs.costIn(currencyType)
        } catch (e: Exception) {
            0
        }

    fun setPriceInCoins(priceInCoins: Int) {
        this.priceInCoins = priceInCoins
    }

    fun canPayWithCoins(): Boolean {
        // Reads extraChance.costs rather than the costs received later. For example, with COINS 50
        // and CREDITS 5 in both lists and a balance enough for 50, the result is true and the coin
        // view shows 50. Otherwise the result is false and the credit view shows 5. No coin entry
        // gives false.
        return extraChance.costs.any { cost ->
            cost.currency == Wallet.CurrencyType.COINS && canAffordInCoins(cost.amount)
        }
    }
}
