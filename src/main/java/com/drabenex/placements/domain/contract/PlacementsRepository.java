package com.drabenex.placements.domain.contract;

import com.drabenex.placements.domain.Placements;

import e.b.a0;

/**
 * Both implementations query the client with the user id and image quality.
 */
public interface PlacementsRepository {
    a0<Placements> findPlacements();
}
