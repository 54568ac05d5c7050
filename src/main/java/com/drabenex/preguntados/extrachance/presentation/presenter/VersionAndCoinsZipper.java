/*
 * Combines the pair of pro-version flag and extra chance with the coin balance into a nested pair,
 * as an RxJava zip function.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;

final class VersionAndCoinsZipper implements BiFunction<Pair<Boolean, ExtraChance>, Coins, Pair<Pair<Boolean, ExtraChance>, Coins>> {
    public static final VersionAndCoinsZipper INSTANCE = new VersionAndCoinsZipper();

    @Override
    public final Pair<Pair<Boolean, ExtraChance>, Coins> apply(Pair<Boolean, ExtraChance> versionAndFrees, Coins coinBalance) {
        // The result has the shape ((isProVersion, extraChance), coins); the inner pair is kept as
        // it is, not flattened.
        return TuplesKt.to(versionAndFrees, coinBalance);
    }
}
