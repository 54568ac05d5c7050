/*
 * Returns the stored free-second-chance value from the repository, unchanged.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.Single;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.core.repository.SecondChanceRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GetFreeSecondChances {

    private final SecondChanceRepository secondChanceRepository;

    public GetFreeSecondChances(SecondChanceRepository secondChanceRepository) {
        Intrinsics.checkParameterIsNotNull(secondChanceRepository, "secondChanceRepository");
        this.secondChanceRepository = secondChanceRepository;
    }

    /**
     * Hands back the repository's Single directly, so its errors and threading reach the caller
     * unchanged.
     */
    public final Single<FreeSecondChance> invoke() {
        return this.secondChanceRepository.get();
    }
}
