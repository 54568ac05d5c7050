/*
 * Implements the trade-config repository over the gacha client. It requests the config for the
 * current user and converts the returned TradeConfigDTO into a TradeConfig through a stateless
 * mapper object passed to z.
 */
package com.drabenex.preguntados.gacha.trade.infraestructure

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.datasource.dto.TradeConfigDTO
import com.drabenex.preguntados.gacha.infrastructure.GachaClient
import com.drabenex.preguntados.gacha.trade.core.GachaTradeRepository
import com.drabenex.preguntados.model.trade.TradeConfig
import com.drabenex.preguntados.model.trade.TradeConfigFactory
import ht.d0_2
import lt.o_2

class ApiGachaTradeRepository(
    private val gachaClient: GachaClient,
    private val credentialsManager: CredentialsManager
) : GachaTradeRepository {

    override fun find(): d0_2<TradeConfig> {
        // The user id is read on each call, so every find uses whoever is logged in at that
        // moment.
        return gachaClient.getTradeConfig(credentialsManager.userId)
            .z(TradeConfigMapper)
    }

    private object TradeConfigMapper : o_2<TradeConfigDTO, TradeConfig> {

        override fun apply(it: TradeConfigDTO): TradeConfig {
            // A new factory is built for every conversion, so the mapper object keeps no state.
            return TradeConfigFactory().createTradeConfig(it)
        }
    }
}
