/*
 * Declares a one-shot, asynchronous lookup of one placements pill as a Single.
 */
package com.drabenex.preguntados.rankingbooster.domain.repository

import com.drabenex.placements.PlacementsModule
import io.reactivex.rxjava3.core.Single

interface BoosterPillRepository {
    fun get(): Single<PlacementsModule.Pill>
}
