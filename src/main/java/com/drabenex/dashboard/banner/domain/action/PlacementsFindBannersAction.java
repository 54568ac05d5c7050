/*
 * Placements-based banner lookup that delegates entirely to the repository. It returns the
 * repository's own Single with no image pre-download or filtering, so errors and empty results
 * pass through unchanged.
 */
package com.drabenex.dashboard.banner.domain.action;

import com.drabenex.dashboard.banner.domain.model.Banners;
import com.drabenex.dashboard.banner.domain.repository.BannersRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PlacementsFindBannersAction implements FindBannersAction {
    private final BannersRepository bannersRepository;

    public PlacementsFindBannersAction(BannersRepository bannersRepository) {
        Intrinsics.checkParameterIsNotNull(bannersRepository, "bannersRepository");

        this.bannersRepository = bannersRepository;
    }

    @Override
    public Single<Banners> execute() {
        return bannersRepository.findBanners();
    }
}
