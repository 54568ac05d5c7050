package com.drabenex.preguntados.abtest.interstitial_game_end;

import com.b.a.a.f_2;
import com.b.a.j;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a stored app config to its tag so the tag can be filtered by group.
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
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.getTag();
    }
}
