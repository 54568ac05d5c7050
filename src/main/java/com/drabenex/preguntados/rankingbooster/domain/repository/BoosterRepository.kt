/*
 * Declares a video reward claim that reports only completion or failure, with no data.
 */
package com.drabenex.preguntados.rankingbooster.domain.repository

import io.reactivex.rxjava3.core.Completable

interface BoosterRepository {

    fun claimVideoReward(): Completable
}
