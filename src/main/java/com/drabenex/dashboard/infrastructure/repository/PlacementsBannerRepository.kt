/*
 * Fetches banners from the placements module and maps each one into a domain Banner, collected
 * into Banners; errors from the module pass through unchanged.
 */
package com.drabenex.dashboard.infrastructure.repository

import com.drabenex.dashboard.domain.contract.BannersRepository
import com.drabenex.dashboard.domain.model.Banner
import com.drabenex.dashboard.domain.model.Banners
import com.drabenex.dashboard.domain.model.LegacyInfo
import com.drabenex.placements.PlacementsModule
import io.reactivex.rxjava3.core.Single

class PlacementsBannerRepository(
    private val placementsModule: PlacementsModule
) : BannersRepository {

    override fun getBanners(): Single<Banners> {
        return placementsModule.getBanners().map { it.toBanners() }
    }

    private fun List<PlacementsModule.Banner>.toBanners(): Banners {
        return Banners(this.map { it.toBanner() })
    }

    private fun PlacementsModule.Banner.toBanner(): Banner {
        // Remaining time goes from seconds to milliseconds for LegacyInfo, null counting as 0,
        // kept alongside the received time.
        return Banner(
                id, name, title, text, actionURI, imageURL, tracksClick,
                tracksExit, LegacyInfo((remainingSeconds ?: 0L) * 1000L, receivedTime)
        )
    }
}
