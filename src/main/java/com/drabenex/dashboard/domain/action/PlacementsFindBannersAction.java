/*
 * Use case exposing the banners repository's lookup through execute(), which returns the
 * repository's Single as is. Every call asks the repository again, and nothing is stored here.
 */
package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.contract.BannersRepository;
import com.drabenex.dashboard.domain.model.Banners;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PlacementsFindBannersAction {

    private final BannersRepository bannersRepository;

    public PlacementsFindBannersAction(BannersRepository bannersRepository) {
        Intrinsics.checkParameterIsNotNull(bannersRepository, "bannersRepository");
        this.bannersRepository = bannersRepository;

    }

    public final Single<Banners> execute() {
        return bannersRepository.findBanners();
    }

}
