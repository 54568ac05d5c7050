package com.drabenex.preguntados.abtest;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import d.c.a.i_2;
import d.c.a.m.e_2;

import g.f0.d.m;

/**
 * Same mapping as AppConfigTagExtractor, from config to its tag; stateless, so one INSTANCE is
 * shared.
 */
final class ConfigTagExtractor implements e_2<PreguntadosAppConfig, i_2<String>> {
    public static final ConfigTagExtractor INSTANCE = new ConfigTagExtractor();

    @Override
    public final i_2<String> apply(PreguntadosAppConfig it) {
        m.a(it, "it");
        return it.getTag();
    }
}
