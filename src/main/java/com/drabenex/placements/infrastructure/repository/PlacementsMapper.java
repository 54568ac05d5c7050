/*
 * Converts a PlacementsWrapperResponse into domain Placements by calling its toPlacements.
 * InMemoryCachePlacementsRepository passes the shared INSTANCE when it builds its request.
 */
package com.drabenex.placements.infrastructure.repository;

import com.drabenex.placements.domain.model.Placements;
import com.drabenex.placements.infrastructure.retrofit.PlacementsWrapperResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class PlacementsMapper<T, R> implements Function {
    public static final PlacementsMapper INSTANCE;

    public final Placements apply(PlacementsWrapperResponse it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.toPlacements();
    }

    @Override
    public Object apply(Object value) {
        // The cast means a non-PlacementsWrapperResponse throws ClassCastException; a null passes
        // the cast and is then rejected by the check in apply.
        return apply((PlacementsWrapperResponse) value);
    }

    static {
        PlacementsMapper placementsMapper = new PlacementsMapper();
        INSTANCE = placementsMapper;
    }
}
