package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.Game
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface GameRepository {

    /**
     * Writes return Completable and reads return Maybe, as in GameConfigRepository.
     */
    fun put(game: Game): Completable

    fun find(): Maybe<Game>
}
