/*
 * Declares a one-shot, asynchronous lookup of one placements banner as a Single.
 */
package com.drabenex.preguntados.rankingbooster.domain.repository

import com.drabenex.placements.PlacementsModule
import io.reactivex.rxjava3.core.Single

interface BoosterBannerRepository {
    fun get(): Single<PlacementsModule.Banner>
}
