/*
 * Maps one cost entry of the response to the domain cost, converting the currency with toCurrency
 * and keeping the amount as given.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;
import com.drabenex.preguntados.extrachance.infrastructure.ExtraChanceExtensionsKt;

public final class ExtraChanceCostExtractor {
    public static final ExtraChanceCostExtractor INSTANCE = new ExtraChanceCostExtractor();

    private ExtraChanceCostExtractor() {
    }

    /**
     * Called once per cost by extractCosts.
     */
    public final ExtraChanceCost extract(ExtraChanceCostResponse cost) {
        return new ExtraChanceCost(ExtraChanceExtensionsKt.toCurrency(cost.getCurrency()), cost.getAmount());
    }
}
