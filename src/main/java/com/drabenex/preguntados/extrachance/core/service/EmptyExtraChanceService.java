/*
 * No-op ExtraChanceService that never yields an extra chance.
 */
package com.drabenex.preguntados.extrachance.core.service;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import io.reactivex.Maybe;

public final class EmptyExtraChanceService implements ExtraChanceService {
    
    @Override
    public Maybe<ExtraChance> get(String gameId, String category) {
        // Both arguments are ignored and the Maybe completes without an item, so subscribers only
        // get onComplete.
        return Maybe.empty();
    }

}
