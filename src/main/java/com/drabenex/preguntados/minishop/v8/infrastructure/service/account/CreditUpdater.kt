/*
 * Credits items of type CREDIT to the wallet as the CREDITS currency type.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure.service.account

import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.wallet.Wallet

class CreditUpdater : ItemUpdater {

    override fun canUpdate(type: String): Boolean {
        return type == "CREDIT"
    }

    override fun update(item: Item) {
        // Unlike the coin and life updaters, this uses the typed CurrencyInfo with referral data
        // built from "revenue", "minishop" and true.
        Wallet.increaseCurrency(
            Wallet.CurrencyInfo(Wallet.CurrencyType.CREDITS, item.amount.toLong()),
            Wallet.IncreaseReferralData(
                "revenue",
                "minishop",
                true
            )
        )
    }

}
