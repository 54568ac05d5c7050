/*
 * Function that turns a PreguntadosAppConfig into its tag Optional, shared through INSTANCE for
 * use in Optional mapping.
 */
package com.drabenex.preguntados.gacha.core.service;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import kotlin.jvm.internal.Intrinsics;

final class TagMapper<T, R> implements Function<T, R>{
    public static final TagMapper INSTANCE = new TagMapper();

    public R apply(Object config) {
        // The argument is cast to PreguntadosAppConfig, and its tag Optional is returned
        // unchanged, cast to R.
        return (R)extractTag((PreguntadosAppConfig)config);
    }

    public final Optional<String> extractTag(PreguntadosAppConfig it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getTag();
    }
}
