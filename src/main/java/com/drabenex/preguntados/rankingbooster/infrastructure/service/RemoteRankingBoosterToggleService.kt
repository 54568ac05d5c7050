/*
 * Answers whether a toggle is enabled by reading it from the toggles service inside a Single. The
 * lookup runs anew on each subscription, not when isEnabled is called. Any exception it throws
 * becomes the Single's error.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.service

import com.drabenex.preguntados.rankingbooster.domain.service.RankingBoosterToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.core.Single

class RemoteRankingBoosterToggleService(private val togglesService: TogglesService) :
    RankingBoosterToggleService {

    /**
     * The toggle is read inside the block passed to Single.v.
     */
    override fun isEnabled(toggle: String): Single<Boolean> {
        // fromCallable runs the read on the subscribing thread unless a scheduler is applied
        // downstream.
        return Single.fromCallable { readToggle(this, toggle) }
    }

    companion object {

        private fun readToggle(service: RemoteRankingBoosterToggleService, toggle: String): Boolean {
            // The second argument passed to find is false. The found toggle's isEnabled is
            // returned as is.
            return service.togglesService.find(toggle, false).isEnabled
        }
    }
}
