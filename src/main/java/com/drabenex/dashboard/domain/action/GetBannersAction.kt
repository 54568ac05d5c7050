/*
 * Fetches the dashboard banners by delegating straight to the banners repository, adding no logic
 * of its own.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.contract.BannersRepository
import com.drabenex.dashboard.domain.model.Banners
import io.reactivex.rxjava3.core.Single

class GetBannersAction(
    private val bannersRepository: BannersRepository
) {
    fun execute(): Single<Banners> = bannersRepository.getBanners()
}
