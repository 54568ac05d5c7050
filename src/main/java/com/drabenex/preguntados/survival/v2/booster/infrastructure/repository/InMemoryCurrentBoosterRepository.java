/*
 * Keeps the current booster in one field: find returns null until the first put, and each put
 * overwrites the previous booster.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster;
import com.drabenex.preguntados.survival.v2.booster.core.repository.CurrentBoosterRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InMemoryCurrentBoosterRepository implements CurrentBoosterRepository {

    private Booster currentBooster;

    @Nullable
    @Override
    public Booster find() {
        return currentBooster;
    }

    @Override
    public void put(@NotNull Booster booster) {
        // Rejecting null here means find returns null only before anything was stored.
        Intrinsics.checkParameterIsNotNull(booster, "booster");
        this.currentBooster = booster;
    }
}
