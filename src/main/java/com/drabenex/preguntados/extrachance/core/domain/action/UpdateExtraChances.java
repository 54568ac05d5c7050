/*
 * Stores an ExtraChance by passing it straight to the repository and returning the repository's
 * Completable.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.repository.ExtraChanceRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateExtraChances {
    private final ExtraChanceRepository repository;

    public UpdateExtraChances(ExtraChanceRepository extraChanceRepository) {
        Intrinsics.checkParameterIsNotNull(extraChanceRepository, "repository");
        this.repository = extraChanceRepository;
    }

    public final Completable invoke(ExtraChance extraChance) {
        Intrinsics.checkParameterIsNotNull(extraChance, "extraChance");
        // The Completable is returned unchanged, so both completion and any error come from the
        // repository.
        return this.repository.put(extraChance);
    }
}
