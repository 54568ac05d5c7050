/*
 * Credits RIGHT_ANSWER items to the wallet's RIGHT_ANSWER currency type, widening the amount to
 * Long and passing the same referral data as CreditUpdater.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.service.account

import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.wallet.Wallet

internal class RightAnswerUpdater : ItemUpdater {

    override fun canUpdate(type: String): Boolean = type == "RIGHT_ANSWER"

    override fun update(item: Item) {
        val referralData = Wallet.IncreaseReferralData("revenue", "minishop", true)
        val creditCurrency = Wallet.CurrencyInfo(Wallet.CurrencyType.RIGHT_ANSWER, item.amount.toLong())
        Wallet.increaseCurrency(creditCurrency, referralData)
    }
}
