/*
 * Stores a FreeSecondChance through SecondChanceRepository. invoke() hands back the repository's
 * Completable unchanged, so completion and errors come straight from put.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.core.repository.SecondChanceRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSecondChances {

    public final io.reactivex.Completable invoke(FreeSecondChance secondChances) {
        Intrinsics.checkNotNullParameter(secondChances, "secondChances");
        return this.repository.put(secondChances);
    }

    private final SecondChanceRepository repository;

    /**
     * A null repository fails here, at construction, through checkNotNullParameter.
     */
    public UpdateSecondChances(SecondChanceRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

}
