package com.drabenex.preguntados.gacha.core.service;

import com.b.a.a.f_2;
import com.b.a.j;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import d.d.b.k;

/**
 * Extracts the tag from a stored config; a non-config input fails the cast.
 */
final class TagMapper<T, R> implements f_2<T, R>{
    public static final TagMapper INSTANCE = new TagMapper();

    public R apply(Object config) {
        return (R)extractTag((PreguntadosAppConfig)config);
    }

    public final j<String> extractTag(PreguntadosAppConfig it) {
        k.a(it, "it");
        return it.getTag();
    }
}
