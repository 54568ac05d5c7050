package com.drabenex.dashboard.banner.infrastructure.repository

import com.drabenex.dashboard.banner.domain.model.RawBanner
import com.drabenex.dashboard.banner.infrastructure.BannerResponse
import f.b.j0.n

/**
 * Keeps input order, one RawBanner per response; empty input gives an empty list.
 */
internal object BannerListMapper : n<List<BannerResponse>, List<RawBanner>> {
    override fun apply(list: List<BannerResponse>): List<RawBanner> =
        list.mapTo(arrayListOf()) { it.toRawBanner() }
}
