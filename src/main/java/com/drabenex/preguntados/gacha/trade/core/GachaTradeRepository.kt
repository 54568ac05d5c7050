/*
 * Declares where the trade configuration is loaded from.
 */
package com.drabenex.preguntados.gacha.trade.core

import com.drabenex.preguntados.model.trade.TradeConfig
import ht.d0_2

interface GachaTradeRepository {

    fun find(): d0_2<TradeConfig>
}
