package com.drabenex.preguntados.ranking.v4.core.service

import io.reactivex.rxjava3.core.Completable

/**
 * Joins the ranking through a Completable that signals only completion or error.
 */
interface JoinRankingService {

    fun joinRanking(): Completable

}
