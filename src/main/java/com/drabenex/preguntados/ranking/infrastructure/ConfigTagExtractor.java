package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import d.c.a.m.e_2;

import g.f0.d.m;

// Maps the app config to its tag, or null when it has none.
final class ConfigTagExtractor implements e_2 {
    public static final ConfigTagExtractor INSTANCE = new ConfigTagExtractor();

    ConfigTagExtractor() {
    }

    public final String apply(PreguntadosAppConfig it) {
        m.a(it, "it");
        return (String) it.getTag().a((String) null);
    }

    @Override
    public Object apply(Object o) {
        return apply((PreguntadosAppConfig) o);
    }
}
