/*
 * Holds the current Toggles in one field: update replaces it and rejects null, and find returns
 * it, which is null before the first update.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository;

import com.drabenex.preguntados.toggles.domain.model.Toggles;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryTogglesRepository {
    private Toggles toggles;

    public final Toggles find() {
        return this.toggles;
    }

    public final void update(Toggles toggles) {
        Intrinsics.checkParameterIsNotNull(toggles, "toggles");
        this.toggles = toggles;
    }
}
