/*
 * Pairs the pro-version flag with the extra-chance data as an RxJava zip function; its output type
 * matches the first input that VersionAndCoinsZipper takes.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;

final class VersionAndFreesZipper implements BiFunction<Boolean, ExtraChance, Pair<Boolean, ExtraChance>> {
    /**
     * A stateless singleton, shared across subscriptions.
     */
    public static final VersionAndFreesZipper INSTANCE = new VersionAndFreesZipper();

    @Override
    public final Pair<Boolean, ExtraChance> apply(Boolean isProVersion, ExtraChance frees) {
        return TuplesKt.to(isProVersion, frees);
    }
}
