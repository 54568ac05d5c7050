/*
 * Grants a one-hour no-ads period locally: it builds a status expiring one hour from now, caches
 * that status, and reports a found status to the tracker.
 */
package com.drabenex.preguntados.noads.core.actions

import com.drabenex.preguntados.noads.core.domain.NoAdsConfiguration
import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.repository.AllowedAdSpacesRepository
import com.drabenex.preguntados.noads.core.repository.CachedRepository
import com.drabenex.preguntados.noads.core.service.Tracker
import com.drabenex.preguntados.time.Time

class CreditTemporaryNoAds(
    private val cachedRepository: CachedRepository,
    private val allowedAdSpacesRepository: AllowedAdSpacesRepository,
    private val tracker: Tracker
) {

    operator fun invoke() {
        // Example: called at 10:00, the status expires at 11:00.
        val expireDateTime = Time.now().plusHours(1)
        val noAdConfig = NoAdsConfiguration(NoAdsStatus(expireDateTime), allowedAdSpacesRepository.findAll())

        cachedRepository.saveStatus(noAdConfig.noAdsStatus)
        tracker.trackGetStatus(true)
    }
}
