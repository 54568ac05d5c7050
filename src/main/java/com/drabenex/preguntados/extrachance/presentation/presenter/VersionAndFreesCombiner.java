/*
 * Pairs the Pro-version flag with the loaded extra chance, as the result selector of the load
 * chain's first flatMap, so the flag survives the inner lookup. Example: false and e give (false,
 * e).
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;

final class VersionAndFreesCombiner implements BiFunction<Boolean, ExtraChance, Pair<Boolean, ExtraChance>> {
    public static final VersionAndFreesCombiner INSTANCE = new VersionAndFreesCombiner();

    VersionAndFreesCombiner() {
    }

    @Override
    public final Pair<Boolean, ExtraChance> apply(Boolean isProVersion, ExtraChance frees) {
        return TuplesKt.to(isProVersion, frees);
    }
}
