/*
 * Declares an asynchronous check of whether a named toggle is enabled.
 */
package com.drabenex.preguntados.rankingbooster.domain.service

import io.reactivex.rxjava3.core.Single

interface RankingBoosterToggleService {
    fun isEnabled(toggle: String): Single<Boolean>
}
