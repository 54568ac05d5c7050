/*
 * Stateless converter from the toggles-module Toggle to the GDPR core Toggle, used as the map step
 * in FirebaseToggleService.
 */
package com.drabenex.preguntados.gdpr.infrastructure.service;

import com.drabenex.preguntados.gdpr.core.model.Toggle;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/* Maps a feature toggle into the GDPR core toggle. */
final class ToggleMapper implements Function<com.drabenex.preguntados.toggles.core.domain.Toggle, Toggle> {
    public static final ToggleMapper INSTANCE = new ToggleMapper();

    ToggleMapper() {
    }

    @Override
    public final Toggle apply(com.drabenex.preguntados.toggles.core.domain.Toggle toggle) {
        Intrinsics.checkParameterIsNotNull(toggle, "it");
        // Only isEnabled is copied; any other data on the source toggle is dropped.
        return new Toggle(toggle.isEnabled());
    }
}
