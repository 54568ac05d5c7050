/*
 * Implements the duplicate-trade service over the gacha client. It asks the client to trade the
 * current user's duplicate cards and converts the TradeTransactionDTO response into a
 * TradeTransaction through a stateless mapper object passed to z.
 */
package com.drabenex.preguntados.gacha.trade.infraestructure

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.datasource.dto.TradeTransactionDTO
import com.drabenex.preguntados.gacha.infrastructure.GachaClient
import com.drabenex.preguntados.gacha.trade.core.domain.action.GachaTradeService
import com.drabenex.preguntados.model.trade.TradeTransaction
import com.drabenex.preguntados.model.trade.TradeTransactionFactory
import ht.d0_2
import lt.o_2

class ApiGachaTradeService(
    private val gachaClient: GachaClient,
    private val credentialsManager: CredentialsManager
) : GachaTradeService {

    override fun tradeDuplicate(): d0_2<TradeTransaction> {
        // The user id is taken from the credentials manager on each call.
        return gachaClient.tradeDuplicateCards(credentialsManager.userId)
            .z(TradeTransactionMapper)
    }

    private object TradeTransactionMapper : o_2<TradeTransactionDTO, TradeTransaction> {

        override fun apply(it: TradeTransactionDTO): TradeTransaction {
            // A fresh TradeTransactionFactory builds the model from the trade response on every
            // conversion.
            return TradeTransactionFactory().createAfterTradeResponse(it)
        }
    }
}
