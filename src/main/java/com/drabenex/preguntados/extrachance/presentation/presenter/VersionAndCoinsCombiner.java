/*
 * Nests the (version flag, extra chance) pair with the coin balance into one Pair, as the result
 * selector of the presenter's second flatMap. Example: (true, e) and a balance c become ((true,
 * e), c). The class holds no state, so INSTANCE is shared.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.Coins;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;

final class VersionAndCoinsCombiner implements BiFunction<Pair<Boolean, ExtraChance>, Coins, Pair<Pair<Boolean, ExtraChance>, Coins>> {
    public static final VersionAndCoinsCombiner INSTANCE = new VersionAndCoinsCombiner();

    VersionAndCoinsCombiner() {
    }

    @Override
    public final Pair<Pair<Boolean, ExtraChance>, Coins> apply(Pair<Boolean, ExtraChance> versionAndFrees, Coins coinBalance) {
        return TuplesKt.to(versionAndFrees, coinBalance);
    }
}
