/*
 * Booster operations: claim acts on a given game id, and findCurrentBooster can complete empty
 * when there is no booster.
 */
package com.drabenex.preguntados.survival.v2.booster.core.service

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface BoosterService {
    fun claim(gameId: Long): Completable
    fun findCurrentBooster(): Maybe<Booster>
}
