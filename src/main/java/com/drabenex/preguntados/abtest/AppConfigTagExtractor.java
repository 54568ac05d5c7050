package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import d.c.a.i_2;
import d.c.a.m.e_2;

import g.f0.d.m;

/**
 * A stateless mapping from a config to its tag, so one shared INSTANCE serves every caller.
 */
final class AppConfigTagExtractor implements e_2<PreguntadosAppConfig, i_2<String>> {
    public static final AppConfigTagExtractor INSTANCE = new AppConfigTagExtractor();

    @Override
    public final i_2<String> apply(PreguntadosAppConfig it) {
        m.a(it, "it");
        return it.getTag();
    }
}
