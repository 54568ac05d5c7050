package com.drabenex.preguntados.survival.v2.booster.core.repository

import io.reactivex.rxjava3.core.Single

interface GameIdRepository {
    /**
     * Yields the current game's id; a failed lookup surfaces through the returned Single.
     */
    fun find(): Single<Long>
}
