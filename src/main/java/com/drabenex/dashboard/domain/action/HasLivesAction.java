/*
 * Use case that asks whether the player has lives left; execute returns the EconomyService's
 * Single as is, with no caching or transformation.
 */
package com.drabenex.dashboard.domain.action;

import com.drabenex.dashboard.domain.service.EconomyService;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

public final class HasLivesAction {
    private final EconomyService economyService;

    public HasLivesAction(EconomyService economyService) {
        Intrinsics.checkParameterIsNotNull(economyService, "economyService");
        this.economyService = economyService;
    }

    public final Single<Boolean> execute() {
        EconomyService service = this.economyService;
        return service.hasLives();
    }
}
