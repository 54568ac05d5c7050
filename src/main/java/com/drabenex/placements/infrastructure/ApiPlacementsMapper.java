/*
 * Stateless mapping from the API wrapper response to the domain Placements. It is shared through
 * the single INSTANCE and passed into the client's request chain in ApiPlacementsRepository.
 */
package com.drabenex.placements.infrastructure;

import com.drabenex.placements.domain.Placements;
import com.drabenex.placements.infrastructure.retrofit.PlacementsWrapperResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ApiPlacementsMapper implements Function<PlacementsWrapperResponse, Placements> {
    public static final ApiPlacementsMapper INSTANCE = new ApiPlacementsMapper();

    ApiPlacementsMapper() {
    }

    public final Placements apply(PlacementsWrapperResponse placementsWrapperResponse) {
        Intrinsics.checkParameterIsNotNull(placementsWrapperResponse, "it");
        return new Placements(placementsWrapperResponse.getPlacements());
    }
}
