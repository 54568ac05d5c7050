/*
 * Contract that both banner-lookup strategies implement, each producing one Banners result.
 */
package com.drabenex.dashboard.banner.domain.action;

import com.drabenex.dashboard.banner.domain.model.Banners;

import io.reactivex.Single;

public interface FindBannersAction {

    Single<Banners> execute();
}
