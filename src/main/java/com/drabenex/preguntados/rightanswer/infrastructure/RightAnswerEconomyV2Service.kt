/*
 * Implements the right-answer economy service on top of the static Wallet API. Each public method
 * passes a lambda to a b_2 or d0_2 factory, so Wallet is called only when that lambda runs, and
 * the companion helpers build the Wallet arguments. Spending and crediting name the currency
 * through the CurrencyType enum, while update and lookup use the string constant.
 */
package com.drabenex.preguntados.rightanswer.infrastructure

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer
import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService
import com.drabenex.preguntados.wallet.Wallet
import com.drabenex.preguntados.wallet.Wallet.CurrencyData
import com.drabenex.preguntados.wallet.Wallet.CurrencyInfo
import com.drabenex.preguntados.wallet.Wallet.CurrencyType
import com.drabenex.preguntados.wallet.Wallet.DecreaseReferralData
import com.drabenex.preguntados.wallet.Wallet.IncreaseReferralData
import com.drabenex.preguntados.wallet.Wallet.TypeData
import ht.b_2
import ht.d0_2

class RightAnswerEconomyV2Service : RightAnswerEconomyService {
    override fun consume(amount: Long, gameplay: String, trigger: String) =
        b_2.A { consumeCurrency(amount, gameplay, trigger) }

    override fun credit(rightAnswer: RightAnswer) =
        b_2.B { creditCurrency(rightAnswer) }

    override fun get(): d0_2<RightAnswer> =
        d0_2.v { findRightAnswer() }

    override fun update(rightAnswer: RightAnswer): b_2 =
        b_2.B { updateRightAnswer(rightAnswer) }

    companion object {
        private const val CURRENCY_TYPE = "RIGHT_ANSWER"

        private fun consumeCurrency(amount: Long, gameplay: String, trigger: String) {
            val currency = CurrencyInfo(
                CurrencyType.RIGHT_ANSWER,
                amount
            )
            // Gameplay and trigger go into the decrease's referral data unchanged.
            val info = DecreaseReferralData(gameplay, trigger)
            Wallet.decreaseCurrency(currency, info)
        }

        /**
         * Sends the full quantity, not a difference, keyed by the string currency type.
         */
        private fun updateRightAnswer(rightAnswer: RightAnswer) {
            Wallet.updateCurrency(
                CurrencyData(
                    CURRENCY_TYPE,
                    rightAnswer.quantity
                ),
                ""
            )
        }

        /**
         * Every credit is recorded as a shop purchase in the revenue category, whatever actually
         * granted it.
         */
        private fun creditCurrency(rightAnswer: RightAnswer) {
            Wallet.increaseCurrency(
                CurrencyInfo(CurrencyType.RIGHT_ANSWER, rightAnswer.quantity),
                IncreaseReferralData(
                    triggerCategory = "revenue",
                    triggerContext = "shop",
                    isForBuy = true
                )
            )
        }

        /**
         * Wraps the wallet's current amount, so a read gives the balance at the moment the lambda
         * runs.
         */
        private fun findRightAnswer() = RightAnswer(
            Wallet.findCurrency(TypeData(CURRENCY_TYPE)).amount
        )

    }

}
