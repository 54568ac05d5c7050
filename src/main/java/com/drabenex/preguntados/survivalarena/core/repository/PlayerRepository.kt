package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.Players
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface PlayerRepository {

    fun put(players: Players): Completable

    fun find(): Maybe<Players>

    /**
     * clear returns Unit, while put returns Completable and find returns Maybe.
     */
    fun clear()
}
