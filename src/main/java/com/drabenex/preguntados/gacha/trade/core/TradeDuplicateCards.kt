/*
 * A callable use case that runs the service's duplicate-card trade and hands back its result
 * unchanged.
 */
package com.drabenex.preguntados.gacha.trade.core

import com.drabenex.preguntados.gacha.trade.core.domain.action.GachaTradeService
import com.drabenex.preguntados.model.trade.TradeTransaction
import ht.d0_2

class TradeDuplicateCards(
    private val gachaTradeService: GachaTradeService
) {
    operator fun invoke(): d0_2<TradeTransaction> {
        return gachaTradeService.tradeDuplicate()
    }
}
