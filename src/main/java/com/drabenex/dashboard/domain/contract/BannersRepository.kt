/*
 * Contract for fetching the whole Banners collection as one asynchronous result.
 */
package com.drabenex.dashboard.domain.contract

import com.drabenex.dashboard.domain.model.Banners
import io.reactivex.rxjava3.core.Single

interface BannersRepository {
    fun getBanners(): Single<Banners>
}
