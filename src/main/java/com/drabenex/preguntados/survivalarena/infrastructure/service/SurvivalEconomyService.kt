/*
 * Connects the survival arena's economy interfaces to the shared Wallet. Rewards are mapped to
 * wallet currencies and credited, prices are debited, and credit balances are looked up or
 * observed. Right answers get a stream that emits the stored amount first and then each later
 * right-answer wallet event. The class keeps no state of its own beyond the constant referral
 * data, and every operation is a direct static Wallet call.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service

import com.drabenex.preguntados.survivalarena.core.domain.Currency
import com.drabenex.preguntados.survivalarena.core.domain.CurrencyType
import com.drabenex.preguntados.survivalarena.core.domain.Price
import com.drabenex.preguntados.survivalarena.core.domain.Reward
import com.drabenex.preguntados.survivalarena.core.service.AttemptsEconomyService
import com.drabenex.preguntados.survivalarena.core.service.EconomyService
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class SurvivalEconomyService : EconomyService, AttemptsEconomyService {

    override fun observeCreditsChanges(): Observable<WalletEvent> =
        Wallet.observe(CREDITS)

    /**
     * Rewards whose type maps to null, such as ranking points, are skipped. Every other reward is
     * credited with the "survival_arena" referral and the "prize" tag.
     */
    override fun accredit(reward: Reward) {
        reward.toCurrencyInfo()
            ?.let { Wallet.increaseCurrency(it, Wallet.IncreaseReferralData(REFERRAL, "prize", false)) }
    }

    override fun discount(price: Price) {
        Wallet.decreaseCurrency(price.toCurrencyData(), REFERRAL)
    }

    override fun find(currencyType: CurrencyType): Wallet.CurrencyData =
        Wallet.findCurrency(currencyType.toTypeData())

    /**
     * concatWith subscribes to the change stream only after the snapshot Single succeeds, so
     * subscribers get the stored amount first and live updates after it. The snapshot is read when
     * this method is called, not when the stream is subscribed.
     */
    override fun rightAnswersAmount(): Observable<Long> =
        findRightAnswersAmount().toObservable()
            .concatWith(observeRightAnswerChanges())

    /**
     * Every call debits exactly one right answer, using the shared "survival_arena" / "power_up"
     * referral data.
     */
    override fun discountOneRightAnswer() {
        Wallet.decreaseCurrency(rightAnswerCurrencyInfo(), DECREASE_DATA)
    }

    /**
     * Only CREDITS is mapped. Because the when is an expression, any new CurrencyType value needs
     * a branch here before the code compiles.
     */
    fun Price.toCurrencyData(): Wallet.CurrencyData =
        when (currencyType) {
            CurrencyType.CREDITS -> Wallet.CurrencyData(CREDITS, amount.toLong())
        }

    // Ranking points are not a wallet currency, so they yield no currency info
    fun Reward.toCurrencyInfo(): Wallet.CurrencyInfo? =
        when (type) {
            Currency.COINS -> Wallet.CurrencyInfo(Wallet.CurrencyType.COINS, amount.toLong())
            // This maps to the same RIGHT_ANSWER wallet currency that rightAnswersAmount reads, so
            // rewarded right answers show up on that stream.
            Currency.RIGHT_ANSWERS -> Wallet.CurrencyInfo(Wallet.CurrencyType.RIGHT_ANSWER, amount.toLong())
            Currency.CREDITS -> Wallet.CurrencyInfo(Wallet.CurrencyType.CREDITS, amount.toLong())
            Currency.GEMS -> Wallet.CurrencyInfo(Wallet.CurrencyType.GEMS, amount.toLong())
            Currency.LIVES -> Wallet.CurrencyInfo(Wallet.CurrencyType.LIVES, amount.toLong())
            Currency.RANKING_POINTS -> null
        }

    fun CurrencyType.toTypeData(): Wallet.TypeData =
        when (this) {
            CurrencyType.CREDITS -> Wallet.TypeData(CREDITS)
        }

    /**
     * Single.just evaluates Wallet.findCurrency right away, at the moment this method runs, rather
     * than deferring it to subscription.
     */
    fun findRightAnswersAmount(): Single<Long> =
        Single.just(Wallet.findCurrency(Wallet.TypeData(RIGHT_ANSWER)))
            .map(CurrencyAmountMapper)

    /**
     * Wallet.observe() without a type reports every currency, so the filter is needed to keep only
     * right-answer events. Each kept event emits its currentAmount field.
     */
    fun observeRightAnswerChanges(): Observable<Long> =
        Wallet.observe()
            .filter(RightAnswerEventFilter)
            .map(CurrentAmountMapper)

    fun rightAnswerCurrencyInfo() =
        Wallet.CurrencyInfo(Wallet.CurrencyType.RIGHT_ANSWER, 1L)

    private object CurrentAmountMapper : Function<WalletEvent, Long> {
        override fun apply(event: WalletEvent) =
            event.currentAmount
    }

    /**
     * The check uses the wallet domain's Currency.Type, not the Wallet.CurrencyType used when
     * writing.
     */
    private object RightAnswerEventFilter : Predicate<WalletEvent> {
        override fun test(event: WalletEvent) =
            event.currencyType == com.drabenex.preguntados.wallet.domain.model.Currency.Type.RIGHT_ANSWER
    }

    private object CurrencyAmountMapper : Function<Wallet.CurrencyData, Long> {
        override fun apply(currencyData: Wallet.CurrencyData) =
            currencyData.amount
    }

    private companion object {
        const val CREDITS = "CREDITS"
        const val REFERRAL = "survival_arena"
        const val TRIGGER = "power_up"
        const val RIGHT_ANSWER = "RIGHT_ANSWER"

        /**
         * This object is built once and reused by every discountOneRightAnswer call.
         */
        private val DECREASE_DATA = Wallet.DecreaseReferralData(REFERRAL, TRIGGER)
    }
}
