/*
 * Use case that forwards to the placements repository and returns its Single unchanged. It adds no
 * caching, mapping or scheduling, so subscription timing and errors are whatever the repository's
 * Single does.
 */
package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.contract.PlacementsRepository;
import com.drabenex.dashboard.domain.model.Placement;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FindPlacementsAction {
    private final PlacementsRepository placementsRepository;

    public FindPlacementsAction(PlacementsRepository placementsRepository) {
        Intrinsics.checkParameterIsNotNull(placementsRepository, "placementsRepository");
        this.placementsRepository = placementsRepository;
    }

    public final Single<Placement> invoke() {
        return placementsRepository.findPlacements();
    }
}
