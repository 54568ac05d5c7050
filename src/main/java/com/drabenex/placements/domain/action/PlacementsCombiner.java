package com.drabenex.placements.domain.action;

import com.drabenex.placements.domain.model.Banners;
import com.drabenex.placements.domain.model.Pills;
import com.drabenex.placements.domain.model.Placements;

import g.b.j0.c_2;

import h.g0.d.m;

/**
 * Shared stateless combiner that builds a Placements from downloaded banners and pills.
 */
final class PlacementsCombiner<T1, T2, R> implements c_2<Banners, Pills, Placements> {

    public static final PlacementsCombiner INSTANCE;

    public final Placements a(Banners x, Pills y) {
        m.b(x, "x");
        m.b(y, "y");
        // Only these two lists go into the result.
        return new Placements(x, y);
    }

    static {
        PlacementsCombiner placementsCombiner = new PlacementsCombiner();
        INSTANCE = placementsCombiner;
    }
}
