/*
 * Builds a Placements from a Banners and a Pills. A single INSTANCE is shared, and GetPlacements
 * passes it to Single.a together with its banner and pill results.
 */
package com.drabenex.placements.domain.action;

import com.drabenex.placements.domain.model.Banners;
import com.drabenex.placements.domain.model.Pills;
import com.drabenex.placements.domain.model.Placements;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

final class PlacementsCombiner<T1, T2, R> implements BiFunction<Banners, Pills, Placements> {

    public static final PlacementsCombiner INSTANCE;

    public final Placements a(Banners x, Pills y) {
        // A null argument throws before Placements is built; x is checked first, so a null Banners
        // is the one reported.
        Intrinsics.checkParameterIsNotNull(x, "x");
        Intrinsics.checkParameterIsNotNull(y, "y");
        return new Placements(x, y);
    }

    static {
        PlacementsCombiner placementsCombiner = new PlacementsCombiner();
        INSTANCE = placementsCombiner;
    }
}
