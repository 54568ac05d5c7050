/*
 * Connects the match code's EconomyService to the shared Wallet. The consume methods decrease a
 * currency with referral data naming this gameplay and a trigger, and the observe methods stream a
 * currency's amount.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure

import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService
import com.drabenex.preguntados.wallet.Wallet
import io.reactivex.rxjava3.core.Observable

class PreguntadosEconomyService : EconomyService {

    companion object {
        const val GAME_TRIGGER_CREDITS = "undefined"
        const val GAME_TRIGGER_PU = "power_up"
        const val GAMEPLAY = "pic_duel"
        const val RIGHT_ANSWER_AMOUNT = 1L
    }

    /**
     * The Int amount is widened to Long and charged under the credits trigger.
     */
    override fun consumeCredits(amount: Int) {
        Wallet.decreaseCurrency(
            Wallet.CurrencyInfo(Wallet.CurrencyType.CREDITS, amount.toLong()),
            Wallet.DecreaseReferralData(
                GAMEPLAY,
                GAME_TRIGGER_CREDITS
            )
        )
    }

    /**
     * Each call removes exactly RIGHT_ANSWER_AMOUNT, which is 1, tagged with the power-up trigger.
     */
    override fun consumeRightAnswer() {
        Wallet.decreaseCurrency(
            Wallet.CurrencyInfo(Wallet.CurrencyType.RIGHT_ANSWER, RIGHT_ANSWER_AMOUNT),
            Wallet.DecreaseReferralData(
                GAMEPLAY,
                GAME_TRIGGER_PU
            )
        )
    }

    /**
     * findCurrency runs when this method is called, not on subscription, so the first value
     * emitted is the amount at that moment, followed by "CREDITS" updates from Wallet.observe.
     */
    override fun observeCreditsAmount(): Observable<Long> {
        val creditsEvent = Wallet.observe("CREDITS")
            .map { it.currentAmount }

        val creditsCurrency = Observable.just(Wallet.findCurrency(Wallet.TypeData("CREDITS")))
            .map { it.amount }

        return creditsCurrency.mergeWith(creditsEvent)
    }

    /**
     * Follows the same snapshot-then-updates pattern, keyed by "RIGHT_ANSWER".
     */
    override fun observeRightAnswerAmount(): Observable<Long> {
        val rightAnswerEvent = Wallet.observe("RIGHT_ANSWER")
            .map { it.currentAmount }

        val rightAnswerCurrency = Observable.just(Wallet.findCurrency(Wallet.TypeData("RIGHT_ANSWER")))
            .map { it.amount }

        return rightAnswerCurrency.mergeWith(rightAnswerEvent)
    }
}
