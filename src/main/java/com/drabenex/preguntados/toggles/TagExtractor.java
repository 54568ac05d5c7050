package com.drabenex.preguntados.toggles;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import d.c.a.i_2;
import d.c.a.m.e_2;

/**
 * Stateless mapping from app config to its tag, shared through INSTANCE.
 */
final class TagExtractor implements e_2 {
    public static final TagExtractor INSTANCE;

    TagExtractor() {
    }

    public final i_2<String> apply(PreguntadosAppConfig it) {
        return it.getTag();
    }

    /**
     * Untyped entry point required by the interface. The cast throws ClassCastException for
     * anything that is not a PreguntadosAppConfig.
     */
    @Override
    public Object apply(Object config) {
        return apply((PreguntadosAppConfig) config);
    }

    static {
        TagExtractor instance = new TagExtractor();
        INSTANCE = instance;
    }
}
