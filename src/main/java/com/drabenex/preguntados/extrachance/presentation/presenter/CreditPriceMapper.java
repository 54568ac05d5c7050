/*
 * Maps extra-chance costs to their price in credits, as an RxJava Function that can be used in a
 * map step.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;

import io.reactivex.functions.Function;

final class CreditPriceMapper implements Function<ExtraChanceCosts, Integer> {
    /**
     * Holds no state, so one shared instance serves every stream.
     */
    public static final CreditPriceMapper INSTANCE = new CreditPriceMapper();

    @Override
    public final Integer apply(ExtraChanceCosts it) {
        return it.costIn(CurrencyType.CREDITS);
    }
}
