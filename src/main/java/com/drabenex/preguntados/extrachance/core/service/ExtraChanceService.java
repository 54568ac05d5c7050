/*
 * Lookup of an extra chance for a given game id and category, empty when there is none.
 */
package com.drabenex.preguntados.extrachance.core.service;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import io.reactivex.Maybe;

public interface ExtraChanceService {

    Maybe<ExtraChance> get(String gameId, String category);

}
