package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import d.c.a.i_2;
import d.c.a.l.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a stored app config to its tag so the A/B check works on the tag alone.
 */
final class ABTestConfigTagMapper implements e_2<PreguntadosAppConfig, i_2<String>> {
    public static final ABTestConfigTagMapper INSTANCE = new ABTestConfigTagMapper();

    ABTestConfigTagMapper() {
    }

    public final i_2<String> apply(PreguntadosAppConfig preguntadosAppConfig) {
        Intrinsics.a((Object) preguntadosAppConfig, "it");
        return preguntadosAppConfig.getTag();
    }
}
