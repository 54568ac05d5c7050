/*
 * Turns a ReplayPriceResponse into a ReplayPrice by resolving the uppercased currency to a
 * ReplayPrice.Type and invoking that type with the amount.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory

import com.drabenex.preguntados.dailyquestion.v4.core.domain.ReplayPrice
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.ReplayPriceResponse
import java.util.Locale

class ReplayPriceFactory {

    fun create(replayPrice: ReplayPriceResponse): ReplayPrice {
        return parseType(replayPrice.currency.uppercase(Locale.ROOT)).invoke(replayPrice.amount)
    }

    private fun parseType(type: String): ReplayPrice.Type {
        // Only CREDITS is accepted, matched by enum name, so "credits" also passes after
        // uppercasing. Anything else throws.
        return when (type) {
            ReplayPrice.Type.CREDITS.name -> ReplayPrice.Type.CREDITS
            else -> throw RuntimeException("$type no es un precio de replay válido")
        }
    }
}
