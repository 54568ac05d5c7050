/*
 * Decides whether an ad space may show from the toggle, the cached no-ads status, expiry by the
 * clock and the AllowedAdSpaces list. Every branch reports its decision and reason to the tracker
 * before returning.
 */
package com.drabenex.preguntados.noads.core.actions

import com.drabenex.preguntados.noads.core.domain.AllowedAdSpaces
import com.drabenex.preguntados.noads.core.domain.NoAdsStatus
import com.drabenex.preguntados.noads.core.repository.CachedRepository
import com.drabenex.preguntados.noads.core.service.ClockService
import com.drabenex.preguntados.noads.core.service.Tracker

class ShouldShowAdSpaceV1(
    private val isToggleEnabled: Boolean,
    private val cachedRepository: CachedRepository,
    private val clock: ClockService,
    private val tracker: Tracker,
    private val allowedAdSpaces: AllowedAdSpaces
): ShouldShowAdSpace {

    fun isExpired(status: NoAdsStatus) = clock.currentTime > status.expirationTime

    /**
     * A toggle that is off, a missing status or an expired status all show ads. With a live
     * status, only listed spaces show: "banner_spin" is shown only when isOnlyIttEnabled is true.
     */
    override operator fun invoke(adSpaceName: String): Boolean {
        if (!isToggleEnabled) {
            tracker.trackShowAd(adSpaceName, true, "toggle")
            return true
        }
        val status = cachedRepository.getStatus()
        status?.let {
            return when {
                isExpired(it) -> {
                    tracker.trackShowAd(adSpaceName, true, "status expired")
                    true
                }
                allowedAdSpaces.adSpaces().contains(adSpaceName) -> {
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
