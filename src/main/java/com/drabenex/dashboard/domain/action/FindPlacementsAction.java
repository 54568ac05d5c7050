package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.contract.PlacementsRepository;
import com.drabenex.dashboard.domain.model.Placement;

import g.b.a0;

import h.g0.d.m;

/**
 * A thin use case. Every invoke() goes straight to the repository, with no caching or mapping
 * added here.
 */
public final class FindPlacementsAction {
    private final PlacementsRepository placementsRepository;

    public FindPlacementsAction(PlacementsRepository placementsRepository) {
        m.b(placementsRepository, "placementsRepository");
        this.placementsRepository = placementsRepository;
    }

    public final a0<Placement> invoke() {
        return placementsRepository.findPlacements();
    }
}
