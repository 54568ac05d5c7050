/*
 * Contract for loading the full banner set as one asynchronous RxJava 2 result.
 */
package com.drabenex.dashboard.banner.domain.repository;

import com.drabenex.dashboard.banner.domain.model.Banners;

import io.reactivex.Single;

public interface BannersRepository {

    Single<Banners> findBanners();
}
