package com.drabenex.dashboard.domain.contract

import com.drabenex.dashboard.domain.model.Banners
import ht.d0_2

interface BannersRepository {
    /**
     * Banners can be empty; check isEmpty or handle null from bannerAt.
     */
    fun getBanners(): d0_2<Banners>
}
