/*
 * Turns an ExtraChanceCosts value into the Integer credits price, so an Rx chain can map costs
 * straight to the amount it charges. The class keeps no state, so every caller shares INSTANCE.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.presentation.model.ExtraChanceCosts;

import io.reactivex.functions.Function;

final class CreditsCostMapper implements Function<ExtraChanceCosts, Integer> {
    public static final CreditsCostMapper INSTANCE = new CreditsCostMapper();

    CreditsCostMapper() {
    }

    public final int costInCredits(ExtraChanceCosts extraChanceCosts) {
        return extraChanceCosts.costIn(CurrencyType.CREDITS);
    }

    @Override
    public Integer apply(ExtraChanceCosts extraChanceCosts) {
        // Boxes the int from costInCredits so the mapper fits Function<ExtraChanceCosts, Integer>.
        return costInCredits(extraChanceCosts);
    }
}
