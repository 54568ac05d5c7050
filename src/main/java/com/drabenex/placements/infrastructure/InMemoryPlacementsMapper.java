/*
 * Same conversion as ApiPlacementsMapper, from the API wrapper response to Placements. It is kept
 * as a separate stateless INSTANCE for the request chain built in
 * InMemoryCachePlacementsRepository.
 */
package com.drabenex.placements.infrastructure;

import com.drabenex.placements.domain.Placements;
import com.drabenex.placements.infrastructure.retrofit.PlacementsWrapperResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class InMemoryPlacementsMapper implements Function<PlacementsWrapperResponse, Placements> {
    public static final InMemoryPlacementsMapper INSTANCE = new InMemoryPlacementsMapper();

    InMemoryPlacementsMapper() {
    }

    public final Placements apply(PlacementsWrapperResponse placementsWrapperResponse) {
        Intrinsics.checkParameterIsNotNull(placementsWrapperResponse, "it");
        return new Placements(placementsWrapperResponse.getPlacements());
    }
}
