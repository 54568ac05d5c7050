package com.drabenex.placements.infrastructure.repository;

import com.drabenex.placements.domain.model.Placements;
import com.drabenex.placements.infrastructure.retrofit.PlacementsWrapperResponse;

import g.b.j0.n;

import h.g0.d.m;

/**
 * Shared mapper from the wrapper response to the domain Placements.
 */
final class PlacementsMapper<T, R> implements n {
    public static final PlacementsMapper INSTANCE;

    public final Placements apply(PlacementsWrapperResponse it) {
        m.b(it, "it");
        return it.toPlacements();
    }

    @Override
    public Object apply(Object value) {
        // Untyped entry point. The value must be a PlacementsWrapperResponse or the cast throws.
        return apply((PlacementsWrapperResponse) value);
    }

    static {
        PlacementsMapper placementsMapper = new PlacementsMapper();
        INSTANCE = placementsMapper;
    }
}
