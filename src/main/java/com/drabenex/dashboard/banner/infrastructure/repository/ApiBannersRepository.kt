/*
 * Fetches a user's banners through the banner client and turns the response list into raw banners.
 * The request carries the uppercased language code and version name, and the mapping runs inside
 * the returned Single.
 */
package com.drabenex.dashboard.banner.infrastructure.repository

import com.drabenex.dashboard.banner.domain.model.Language
import com.drabenex.dashboard.banner.domain.model.RawBanner
import com.drabenex.dashboard.banner.domain.model.Version
import com.drabenex.dashboard.banner.domain.repository.LegacyBannersRepository
import com.drabenex.dashboard.banner.infrastructure.BannerClient
import com.drabenex.dashboard.banner.infrastructure.BannersRequest
import io.reactivex.Single
import java.util.Locale

open class ApiBannersRepository(private val client: BannerClient) : LegacyBannersRepository {

    override fun find(userId: Long, language: Language, version: Version): Single<List<RawBanner>> {
        // Uppercasing with an English locale gives the same result on every device locale. The
        // user id goes both into the request and into the call as its own argument.
        val request = BannersRequest(
            userId = userId,
            language = language.code.uppercase(Locale.ENGLISH),
            version = version.name.uppercase(Locale.ENGLISH)
        )

        // Maps every banner response of the list to a raw banner
        return client.findBanners(userId, request).map(BannerListMapper)
    }
}
