/*
 * Maps an app config to its tag, turning an absent tag into null so that the caller's Optional map
 * comes out empty.
 */
package com.drabenex.preguntados.pet;

import com.annimon.stream.function.Function;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import kotlin.jvm.internal.Intrinsics;

final class TagMapper implements Function<PreguntadosAppConfig, String> {

        public static final TagMapper INSTANCE = new TagMapper();

        public final String apply(PreguntadosAppConfig it) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            return it.getTag().orElse((String) null);
        }

    }
