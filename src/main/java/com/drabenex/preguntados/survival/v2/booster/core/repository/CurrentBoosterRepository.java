/*
 * Contract for holding the booster currently offered: find returns it or null, and put replaces
 * it.
 */
package com.drabenex.preguntados.survival.v2.booster.core.repository;

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CurrentBoosterRepository {

    @Nullable
    Booster find();

    void put(@NotNull Booster booster);
}
