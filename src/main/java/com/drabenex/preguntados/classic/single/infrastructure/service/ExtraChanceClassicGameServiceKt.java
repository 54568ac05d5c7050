/*
 * Converts an ExtraChanceDTO into the domain ExtraChanceInfo, keeping the iteration and turning
 * each cost into an ExtraChanceCost whose currency is mapped by toCurrency and whose amount is
 * cast to int. It performs the same mapping as extraChanceInfoFrom in
 * ExtraChanceClassicGameService; isEnabled there calls this static version.
 */
package com.drabenex.preguntados.classic.single.infrastructure.service;

import com.drabenex.preguntados.datasource.dto.ExtraChanceCostDTO;
import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceInfo;
import com.drabenex.preguntados.extrachance.infrastructure.ExtraChanceExtensionsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ExtraChanceClassicGameServiceKt {
    static final ExtraChanceInfo toExtraChanceInfo(ExtraChanceDTO info) {
        int iteration = info.getIteration();
        List<ExtraChanceCostDTO> costs = info.getCosts();
        // Costs keep their input order, and an empty list yields an ExtraChanceInfo with no costs.
        List<ExtraChanceCost> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(costs, 10));
        for (ExtraChanceCostDTO cost : costs) {
            CurrencyType currency = ExtraChanceExtensionsKt.toCurrency(cost.getCurrency());
            result.add(new ExtraChanceCost(currency, (int) cost.getAmount()));
        }
        return new ExtraChanceInfo(iteration, result);
    }
}
