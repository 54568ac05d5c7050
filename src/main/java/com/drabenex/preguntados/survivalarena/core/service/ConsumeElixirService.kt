package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.core.domain.Price
import ht.b_2

interface ConsumeElixirService {
    /**
     * Each charge is tied to a gameId, and the call returns b_2.
     */
    fun consume(gameId: Long, price: Price): b_2
}
