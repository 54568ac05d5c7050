/*
 * Returns the repository's Maybe of the stored extra chance unchanged, with no mapping. Callers
 * see exactly what the repository emits.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;

public final class GetExtraChances {

    private final ExtraChanceRepository repository;

    public GetExtraChances(ExtraChanceRepository repository) {
        this.repository = repository;
    }

    public final io.reactivex.Maybe<ExtraChance> invoke() {
        return repository.get();
    }
}
