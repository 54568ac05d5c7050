/*
 * Turns a ReplayPriceResponse into a ReplayPrice by first resolving its currency to a
 * ReplayPrice.Type and then calling that type with the amount.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory

import com.drabenex.preguntados.dailyquestion.v3.core.domain.ReplayPrice
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.ReplayPriceResponse

class ReplayPriceFactory {

    fun create(replayPrice: ReplayPriceResponse): ReplayPrice {
        val type = toReplayPriceType(replayPrice.currency.uppercase())
        return type(replayPrice.amount)
    }

    private fun toReplayPriceType(s: String): ReplayPrice.Type {
        // Only CREDITS is accepted. create has already uppercased the value, and any other
        // currency throws with a message that includes it.
        return when (s) {
            "CREDITS" -> ReplayPrice.Type.CREDITS
            else -> throw RuntimeException("$s no es un precio de replay v\u00e1lido")
        }
    }
}
