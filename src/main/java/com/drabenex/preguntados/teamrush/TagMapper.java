package com.drabenex.preguntados.teamrush;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import e.c.a.l.e_2;

import g.g0.d.m;

/**
 * Turns a cached app config into its tag. It keeps no state, so one shared instance serves all
 * callers.
 */
final class TagMapper implements e_2<PreguntadosAppConfig, String> {

    public static final TagMapper INSTANCE = new TagMapper();

    @Override
    public String apply(PreguntadosAppConfig it) {
        m.a(it, "it");
        return it.getTag().a((String) null);
    }
}
