package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.core.domain.Price
import io.reactivex.rxjava3.core.Completable

interface ConsumeElixirService {
    /**
     * Each charge is tied to a gameId, and the call returns Completable.
     */
    fun consume(gameId: Long, price: Price): Completable
}
