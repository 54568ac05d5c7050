package com.drabenex.preguntados.ranking.infrastructure;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import h.c.a.i_2;
import h.c.a.l.e_2;

import l.f0.d.m_2;

/**
 * Pulls the tag out of the app config for RankingSessionConfiguration. It is stateless, so one
 * shared instance serves every call.
 */
final class TagExtractor implements e_2 {
    public static final TagExtractor INSTANCE = new TagExtractor();

    public final String apply(PreguntadosAppConfig it) {
        m_2.a(it, "it");
        i_2 tag = it.getTag();
        Object defaultTag = null;
        return (String)(tag.a(defaultTag));
    }

    @Override
    public Object apply(Object o) {
        return apply((PreguntadosAppConfig) o);
    }
}
