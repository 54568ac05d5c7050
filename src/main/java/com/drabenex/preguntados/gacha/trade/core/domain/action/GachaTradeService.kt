/*
 * Declares the operation that trades duplicate cards for a transaction.
 */
package com.drabenex.preguntados.gacha.trade.core.domain.action

import com.drabenex.preguntados.model.trade.TradeTransaction
import ht.d0_2

interface GachaTradeService {

    fun tradeDuplicate(): d0_2<TradeTransaction>
}
