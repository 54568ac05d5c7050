package com.drabenex.preguntados.bonusroulette.v2.core.service;

import com.b.a.a.f_2;
import com.b.a.j;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a stored app config to its tag before the bonus roulette filter.
 */
final class TagMapper<T, R> implements f_2 {
    public static final TagMapper INSTANCE = new TagMapper();

    TagMapper() {
    }

    @Override
    public Object apply(Object o) {
        return extractTag((PreguntadosAppConfig) o);
    }

    public final j<String> extractTag(PreguntadosAppConfig it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getTag();
    }
}
