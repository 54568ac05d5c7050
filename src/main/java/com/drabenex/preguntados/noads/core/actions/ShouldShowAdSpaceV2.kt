/*
 * Makes the same decision as the V1 variant, but takes the allow-list from
 * AllowedAdSpacesRepository.findAll(). Which spaces stay visible under an active no-ads status
 * therefore depends on that repository's contents.
 */
package com.drabenex.preguntados.noads.core.actions

import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.repository.AllowedAdSpacesRepository
import com.drabenex.preguntados.noads.core.repository.CachedRepository
import com.drabenex.preguntados.noads.core.service.ClockService
import com.drabenex.preguntados.noads.core.service.Tracker

class ShouldShowAdSpaceV2(
    private val isToggleEnabled: Boolean,
    private val cachedRepository: CachedRepository,
    private val clock: ClockService,
    private val tracker: Tracker,
    private val allowedAdSpaces: AllowedAdSpacesRepository
): ShouldShowAdSpace {

    private fun isExpired(status: NoAdsStatus) = clock.currentTime > status.expirationTime

    /**
     * Returns true, so ads are shown, when the toggle is off, no status is cached or the status
     * has expired. A live status hides every space not in the allow-list and logs false with "no
     * ads bought".
     */
    override operator fun invoke(adSpaceName: String): Boolean {
        if (!isToggleEnabled) {
            tracker.trackShowAd(adSpaceName, true, "toggle")
            return true
        }
        val status = cachedRepository.getStatus()
        status?.let { noAdsStatus ->
            return when {
                isExpired(noAdsStatus) -> {
                    tracker.trackShowAd(adSpaceName, true, "status expired")
                    true
                }
                allowedAdSpaces.findAll().contains(adSpaceName) -> {
                    tracker.trackShowAd(adSpaceName, true, "adSpace allowed")
                    true
                }
                else -> {
                    tracker.trackShowAd(adSpaceName, false, "no ads bought")
                    false
                }
            }
        } ?: run {
            tracker.trackShowAd(adSpaceName, true, "status null")
            return true
        }
    }
}
