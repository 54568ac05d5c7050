package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.contract.BannersRepository
import com.drabenex.dashboard.domain.model.Banners
import ht.d0_2

class GetBannersAction(
    private val bannersRepository: BannersRepository
) {
    /**
     * Passes the repository result through unchanged, with no filtering here.
     */
    fun execute(): d0_2<Banners> = bannersRepository.getBanners()
}
