/*
 * Stateless function, shared as INSTANCE, that maps a PreguntadosAppConfig to its optional tag.
 * ABTestEndGameService applies it inside Optional.map and then flattens the nested optional.
 */
package com.drabenex.preguntados.abtest.interstitial_game_end;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import kotlin.jvm.internal.Intrinsics;

final class TagMapper<T, R> implements Function {
    public static final TagMapper INSTANCE = new TagMapper();

    TagMapper() {
    }

    @Override
    public Object apply(Object o) {
        // Optional.map passes the element untyped, so it is cast to PreguntadosAppConfig here.
        return extractTag((PreguntadosAppConfig) o);
    }

    public final Optional<String> extractTag(PreguntadosAppConfig it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it.getTag();
    }
}
