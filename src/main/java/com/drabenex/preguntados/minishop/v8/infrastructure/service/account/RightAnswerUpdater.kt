/*
 * Credits items of type RIGHT_ANSWER to the wallet as the RIGHT_ANSWER currency type.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.service.account

import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.wallet.Wallet

class RightAnswerUpdater : ItemUpdater {

    override fun canUpdate(type: String): Boolean {
        return type == "RIGHT_ANSWER"
    }

    override fun update(item: Item) {
        // Follows the same pattern as CreditUpdater: a typed CurrencyInfo with the amount widened
        // to Long, plus referral data of "revenue", "minishop" and true.
        Wallet.increaseCurrency(
            Wallet.CurrencyInfo(Wallet.CurrencyType.RIGHT_ANSWER, item.amount.toLong()),
            Wallet.IncreaseReferralData("revenue", "minishop", true)
        )
    }

}
