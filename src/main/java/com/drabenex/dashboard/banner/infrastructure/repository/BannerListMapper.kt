/*
 * Converts a list of banner responses into a new list of raw banners, one per response in the same
 * order, for use as an Rx map function.
 */
package com.drabenex.dashboard.banner.infrastructure.repository

import com.drabenex.dashboard.banner.domain.model.RawBanner
import com.drabenex.dashboard.banner.infrastructure.BannerResponse
import io.reactivex.functions.Function

internal object BannerListMapper : Function<List<BannerResponse>, List<RawBanner>> {
    override fun apply(list: List<BannerResponse>): List<RawBanner> =
        list.mapTo(arrayListOf()) { ApiBannersRepositoryKt.toRawBanner(it) }
}
