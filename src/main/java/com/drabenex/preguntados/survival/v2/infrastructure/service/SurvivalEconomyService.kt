/*
 * Bridges the survival mode's economy interfaces to the static Wallet API. Prices and rewards are
 * mapped to wallet currency records, then debited or credited with referral data naming their
 * source. Reads go through Wallet.findCurrency. The right-answer stream joins a one-off snapshot
 * with later Wallet events filtered to that currency, and both are reduced to plain amounts.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service

import com.drabenex.preguntados.survival.v2.core.domain.Reward
import com.drabenex.preguntados.survival.v2.core.domain.RewardType
import com.drabenex.preguntados.survival.v2.core.service.EconomyService
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class SurvivalEconomyService : EconomyService, com.drabenex.preguntados.survival.v2.ranking.core.service.EconomyService {

    /**
     * Maps the ranking CurrencyType to the wallet's string-keyed TypeData and returns the wallet's
     * record for it, read synchronously.
     */
    override fun find(currencyType: CurrencyType): Wallet.CurrencyData {
        return Wallet.findCurrency(currencyType.toTypeData())
    }

    override fun discount(price: Price) {
        // Debits the price's amount tagged with the plain "survival" string, rather than the
        // REFERRAL_DATA with its power_up trigger that discountOneRightAnswer passes.
        return Wallet.decreaseCurrency(price.toCurrencyData(), "survival")
    }

    override fun discountOneRightAnswer() {
        // Always takes exactly one right answer, recorded with the survival referral and the
        // power_up trigger from REFERRAL_DATA.
        Wallet.decreaseCurrency(oneRightAnswerInfo(), REFERRAL_DATA)
    }

    override fun accredit(reward: Reward) {
        // Credits the reward's amount in its matching wallet currency, marking it as a survival
        // season reward and passing false as the third argument.
        Wallet.increaseCurrency(reward.toCurrencyInfo(), Wallet.IncreaseReferralData("survival", "season", false))
    }

    // Single with the current right answers amount in the wallet
    private fun findRightAnswersAmount(): Single<Long> {
        // Single.just reads the wallet when this method runs, not on subscription, so the first
        // value is the balance at call time.
        return Single.just(Wallet.findCurrency(Wallet.TypeData(RIGHT_ANSWER))).map(CurrencyAmountMapper)
    }

    private fun observeRightAnswerChanges(): Observable<Long> {
        // Wallet.observe() reports events for every currency. The filter keeps only right-answer
        // events, and the mapper keeps only each event's currentAmount.
        return Wallet.observe().filter(RightAnswerEventFilter).map(CurrentAmountMapper)
    }

    private fun oneRightAnswerInfo() = Wallet.CurrencyInfo(Wallet.CurrencyType.RIGHT_ANSWER, 1L)

    private fun Price.toCurrencyData(): Wallet.CurrencyData {
        // This when over CurrencyType is exhaustive, so adding a constant stops compilation here
        // until it gets a branch. Example: a CREDITS price of 30 becomes CurrencyData("CREDITS",
        // 30L).
        return when (currencyType) {
            CurrencyType.CREDITS -> Wallet.CurrencyData(CREDITS, amount.toLong())
        }
    }

    private fun Reward.toCurrencyInfo(): Wallet.CurrencyInfo {
        // Each RewardType maps one-to-one to the wallet type with the same meaning, with
        // RIGHT_ANSWERS becoming the singular RIGHT_ANSWER, and the amount passes through
        // unchanged.
        return when (type) {
            RewardType.COINS -> Wallet.CurrencyInfo(Wallet.CurrencyType.COINS, amount)
            RewardType.RIGHT_ANSWERS -> Wallet.CurrencyInfo(Wallet.CurrencyType.RIGHT_ANSWER, amount)
            RewardType.CREDITS -> Wallet.CurrencyInfo(Wallet.CurrencyType.CREDITS, amount)
            RewardType.GEMS -> Wallet.CurrencyInfo(Wallet.CurrencyType.GEMS, amount)
            RewardType.LIVES -> Wallet.CurrencyInfo(Wallet.CurrencyType.LIVES, amount)
        }
    }

    private fun CurrencyType.toTypeData(): Wallet.TypeData {
        return when (this) {
            CurrencyType.CREDITS -> Wallet.TypeData(CREDITS)
        }
    }

    override fun observeCreditsChanges(): Observable<WalletEvent> {
        // Passes Wallet's own events for the CREDITS key straight through, with no filtering or
        // mapping.
        return Wallet.observe(CREDITS)
    }

    // Emits the current amount first, then every later change
    override fun rightAnswersAmount(): Observable<Long> {
        // concatWith subscribes to the change stream only after the snapshot Single completes, so
        // the snapshot is always the first value emitted.
        return findRightAnswersAmount().toObservable().concatWith(observeRightAnswerChanges())
    }

    private object RightAnswerEventFilter : Predicate<WalletEvent> {

        override fun test(event: WalletEvent): Boolean {
            // Compares against the wallet domain's Currency.Type enum, not the RIGHT_ANSWER string
            // key used for lookups.
            return event.currencyType == Currency.Type.RIGHT_ANSWER
        }
    }

    private object CurrencyAmountMapper : Function<Wallet.CurrencyData, Long> {

        override fun apply(walletCurrencyData: Wallet.CurrencyData): Long {
            return walletCurrencyData.amount
        }
    }

    private object CurrentAmountMapper : Function<WalletEvent, Long> {

        override fun apply(event: WalletEvent): Long = event.currentAmount
    }

    private companion object {

        private const val CREDITS = "CREDITS"
        private const val RIGHT_ANSWER = "RIGHT_ANSWER"
        private const val REFERRAL = "survival"
        private const val TRIGGER = "power_up"

        /**
         * Built once and shared by every one-answer debit.
         */
        private val REFERRAL_DATA = Wallet.DecreaseReferralData(REFERRAL, TRIGGER)
    }
}
