/*
 * Connects the tug-of-war economy port to the shared Wallet. It spends one right answer as a
 * power-up, credits rewards by mapping each RewardType to a Wallet currency, and streams the
 * right-answer balance. Every Wallet write is tagged with the referral given at construction. The
 * balance stream first reads the stored amount, then follows wallet events filtered to the
 * right-answer currency.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service

import com.drabenex.preguntados.tugofwar.v1.core.domain.Reward
import com.drabenex.preguntados.tugofwar.v1.core.domain.RewardType
import com.drabenex.preguntados.tugofwar.v1.core.repository.EconomyService
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class TugOfWarEconomyService constructor(private val referral: String) : EconomyService {

    private fun fetchRightAnswersFromWallet(): Single<Long> =
            Single.fromCallable { Wallet.findCurrency(Wallet.TypeData(RIGHT_ANSWER)) }
                    .map(CurrencyAmountMapper)

    private fun createRightAnswerCurrencyInfo() = Wallet.CurrencyInfo(Wallet.CurrencyType.RIGHT_ANSWER, 1)

    private fun observeRightAnswerAmounts(): Observable<Long> =
            Wallet.observe()
                    .filter(RightAnswerEventFilter)
                    .map(CurrentAmountMapper)

    /**
     * Each call spends exactly one right answer, with power_up as the trigger in the referral
     * data.
     */
    override fun discountOneRightAnswer() {
        Wallet.decreaseCurrency(
                createRightAnswerCurrencyInfo(),
                Wallet.DecreaseReferralData(referral, TRIGGER)
        )
    }

    /**
     * The amount passes through unchanged: a reward of 50 COINS increases COINS by 50. The false
     * flag is forwarded as given to IncreaseReferralData.
     */
    override fun accredit(reward: Reward) {
        Wallet.increaseCurrency(
                Wallet.CurrencyInfo(reward.type.toCurrencyType(), reward.amount.value),
                Wallet.IncreaseReferralData(referral, REWARD_ACTION, false)
        )
    }

    /**
     * This when is exhaustive over the enum, so adding a RewardType breaks compilation here until
     * it is mapped.
     */
    private fun RewardType.toCurrencyType(): Wallet.CurrencyType = when (this) {
        RewardType.COINS -> Wallet.CurrencyType.COINS
        RewardType.RIGHT_ANSWERS -> Wallet.CurrencyType.RIGHT_ANSWER
        RewardType.CREDITS -> Wallet.CurrencyType.CREDITS
        RewardType.GEMS -> Wallet.CurrencyType.GEMS
        RewardType.LIVES -> Wallet.CurrencyType.LIVES
    }

    /**
     * concatWith subscribes to wallet events only after the initial read has emitted and
     * completed, so the stored balance is always the first value.
     */
    override fun rightAnswersAmount(): Observable<Long> =
            fetchRightAnswersFromWallet()
                    .toObservable()
                    .concatWith(observeRightAnswerAmounts())

    companion object {

        // Singleton objects implement RxJava's functional interfaces, so each stream operator
        // reuses one instance.
        private object CurrentAmountMapper : Function<WalletEvent, Long> {
            override fun apply(t: WalletEvent) = t.currentAmount
        }

        private object RightAnswerEventFilter : Predicate<WalletEvent> {
            override fun test(t: WalletEvent) = t.currencyType == Currency.Type.RIGHT_ANSWER
        }

        private object CurrencyAmountMapper : Function<Wallet.CurrencyData, Long> {
            override fun apply(it: Wallet.CurrencyData) = it.amount
        }

        private const val TRIGGER = "power_up"
        private const val REWARD_ACTION = "reward"
        private const val RIGHT_ANSWER = "RIGHT_ANSWER"
    }


}
