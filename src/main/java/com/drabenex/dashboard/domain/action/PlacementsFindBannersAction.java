package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.contract.BannersRepository;
import com.drabenex.dashboard.domain.model.Banners;

import g.b.a0;

import h.g0.d.m;

/**
 * A thin use case. Every execute() goes straight to the repository, with no caching, filtering or
 * error handling added here.
 */
public final class PlacementsFindBannersAction {

    private final BannersRepository bannersRepository;

    public PlacementsFindBannersAction(BannersRepository bannersRepository) {
        m.b(bannersRepository, "bannersRepository");
        this.bannersRepository = bannersRepository;

    }

    public final a0<Banners> execute() {
        return bannersRepository.findBanners();
    }

}
