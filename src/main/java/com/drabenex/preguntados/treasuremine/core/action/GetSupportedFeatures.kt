/*
 * Fetches the supported features from TreasureMineService. On success it records their remaining
 * available time in AvailableFeatureChangedRepository, then emits the features unchanged to the
 * subscriber. Nothing is stored when the fetch fails.
 */
package com.drabenex.preguntados.treasuremine.core.action

import com.drabenex.preguntados.treasuremine.core.domain.model.SupportedFeatures
import com.drabenex.preguntados.treasuremine.core.domain.service.TreasureMineService
import com.drabenex.preguntados.treasuremine.presentation.notification.AvailableFeatureChangedRepository
import io.reactivex.rxjava3.core.Single

class GetSupportedFeatures(
    private val treasureMineService: TreasureMineService,
    private val availableFeatureChangedRepository: AvailableFeatureChangedRepository
) {

    operator fun invoke(): Single<SupportedFeatures> =
        treasureMineService.getSupportedFeatures()
            .doOnSuccess { features ->
                storeRemainingTime(features)
            }

    private fun storeRemainingTime(supportedFeatures: SupportedFeatures) {
        // When remainingAvailableTimeInSeconds returns null, no put is made, and this call leaves
        // the repository as it was.
        supportedFeatures.remainingAvailableTimeInSeconds()?.let { seconds ->
            availableFeatureChangedRepository.putRemainingTime(seconds)
        }
    }
}
