/*
 * Credits CREDIT items to the wallet's CREDITS currency, widening the amount to Long and passing
 * referral data built from "revenue", "minishop" and true.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure.service.account

import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.wallet.Wallet

internal class CreditUpdater : ItemUpdater {

    /**
     * The match is exact and case-sensitive, so "credit" is not handled here.
     */
    override fun canUpdate(type: String): Boolean = type == "CREDIT"

    override fun update(item: Item) {
        val referralData = Wallet.IncreaseReferralData("revenue", "minishop", true)
        val creditCurrency = Wallet.CurrencyInfo(Wallet.CurrencyType.CREDITS, item.amount.toLong())
        Wallet.increaseCurrency(creditCurrency, referralData)
    }
}
