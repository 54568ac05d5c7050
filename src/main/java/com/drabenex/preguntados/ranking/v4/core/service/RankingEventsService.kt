package com.drabenex.preguntados.ranking.v4.core.service

import io.reactivex.rxjava3.core.Completable

/**
 * Runs a ranking events update as a Completable that carries no value on success.
 */
interface RankingEventsService {

    fun update(): Completable
}
