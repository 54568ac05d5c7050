/*
 * Keeps the latest settings in a single field: put overwrites any earlier value, and find returns
 * null until the first put.
 */
package com.drabenex.preguntados.pet.infrastructure.repository;

import com.drabenex.preguntados.pet.core.domain.Settings;
import com.drabenex.preguntados.pet.core.repository.SettingsRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InMemorySettingsRepository implements SettingsRepository {

    private Settings settings;

    @Override
    public Settings find() {
        return settings;
    }

    @Override
    public void put(@NotNull Settings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.settings = settings;
    }
}
