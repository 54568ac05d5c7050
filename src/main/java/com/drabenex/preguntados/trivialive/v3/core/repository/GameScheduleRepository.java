/*
 * Finds the game schedule; the Maybe may complete empty when no schedule exists.
 */
package com.drabenex.preguntados.trivialive.v3.core.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;

import io.reactivex.Maybe;

public interface GameScheduleRepository {
    Maybe<GameSchedule> find();
}
