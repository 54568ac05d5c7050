/*
 * Rx mapping function that picks an extra chance's cost in COINS. ConsumeExtraChance uses its
 * shared instance to turn the stored extra chance into the price to charge.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChance;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;

import io.reactivex.functions.Function;

final class CoinCostMapper<T, R> implements Function<ExtraChance, ExtraChanceCost> {

    /**
     * Holds no state, so one raw-typed instance serves every caller.
     */
    public static final CoinCostMapper INSTANCE = new CoinCostMapper();

    @Override
    public final ExtraChanceCost apply(ExtraChance it) {
        return it.costIn(CurrencyType.COINS);
    }
}
