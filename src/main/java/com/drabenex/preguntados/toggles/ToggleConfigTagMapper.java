package com.drabenex.preguntados.toggles;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import d.c.a.i_2;
import d.c.a.l.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same mapping as ABTestConfigTagMapper, kept in this package; yields the config's tag.
 */
final class ToggleConfigTagMapper implements e_2<PreguntadosAppConfig, i_2<String>> {
    public static final ToggleConfigTagMapper INSTANCE = new ToggleConfigTagMapper();

    ToggleConfigTagMapper() {
    }

    public final i_2<String> apply(PreguntadosAppConfig preguntadosAppConfig) {
        Intrinsics.a((Object) preguntadosAppConfig, "it");
        return preguntadosAppConfig.getTag();
    }
}
