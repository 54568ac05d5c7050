/*
 * A callable use case that delegates to the repository's find and returns its result without
 * caching or mapping.
 */
package com.drabenex.preguntados.gacha.trade.core.domain.action

import com.drabenex.preguntados.gacha.trade.core.GachaTradeRepository
import com.drabenex.preguntados.model.trade.TradeConfig
import ht.d0_2

class FindTradeConfig(val gachaTradeRepository: GachaTradeRepository) {

    operator fun invoke(): d0_2<TradeConfig> {
        return gachaTradeRepository.find()
    }
}
