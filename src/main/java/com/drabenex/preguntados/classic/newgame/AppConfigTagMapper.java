package com.drabenex.preguntados.classic.newgame;

import com.b.a.a.f_2;
import com.b.a.j;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import d.d.b.m;

/**
 * Stateless, so the shared INSTANCE can be reused across calls.
 */
final class AppConfigTagMapper<T, R> implements f_2 {
    public static final AppConfigTagMapper INSTANCE = new AppConfigTagMapper<>();

    AppConfigTagMapper() {
    }

    /**
     * Input that is not a PreguntadosAppConfig fails here with a ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return extractTag((PreguntadosAppConfig) obj);
    }

    public final j<String> extractTag(PreguntadosAppConfig preguntadosAppConfig) {
        m.a(preguntadosAppConfig, "it");
        return preguntadosAppConfig.getTag();
    }
}
