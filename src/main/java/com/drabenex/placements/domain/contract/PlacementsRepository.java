/*
 * Contract for loading placements, emitting one result or an error.
 */
package com.drabenex.placements.domain.contract;

import com.drabenex.placements.domain.Placements;

import io.reactivex.Single;

public interface PlacementsRepository {
    Single<Placements> findPlacements();
}
