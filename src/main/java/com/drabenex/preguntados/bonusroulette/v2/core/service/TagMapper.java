/*
 * Stateless function, shared as INSTANCE, that maps a PreguntadosAppConfig to its optional tag.
 * CollectBonusRouletteABTestService uses it inside Optional.map.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import kotlin.jvm.internal.Intrinsics;

final class TagMapper<T, R> implements Function {
    public static final TagMapper INSTANCE = new TagMapper();

    TagMapper() {
    }

    @Override
    public Object apply(Object preguntadosAppConfig) {
        // The argument arrives untyped from Optional.map and is cast to PreguntadosAppConfig
        // before its tag is read.
        return extractTag((PreguntadosAppConfig) preguntadosAppConfig);
    }

    public final Optional<String> extractTag(PreguntadosAppConfig it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getTag();
    }
}
