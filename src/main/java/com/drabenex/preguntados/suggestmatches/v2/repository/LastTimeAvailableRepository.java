/*
 * Storage contract for a single last-available timestamp: find returns the current value and save
 * replaces it.
 */
package com.drabenex.preguntados.suggestmatches.v2.repository;

import com.drabenex.preguntados.suggestmatches.v2.domain.LastTimeAvailable;

public interface LastTimeAvailableRepository {

    LastTimeAvailable find();

    void save(LastTimeAvailable lastTimeAvailable);
}
