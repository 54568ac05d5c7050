/*
 * Converts capping-rule representations from the API into CappingRule domain objects.
 */
package com.drabenex.preguntados.ads.manager.domain.repository;

import com.drabenex.ads.core.domain.capping.domain.CappingRule;
import com.drabenex.preguntados.ads.manager.infrastructure.AdCappingRuleRepresentation;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ApiAdvertisingRepositoryKt {
    // A missing list of rules yields an empty list.
    static final List<CappingRule> toCappingRules(List<AdCappingRuleRepresentation> representations) {
        List<CappingRule> cappingRules;
        if (representations != null) {
            cappingRules = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(representations, 10));

            for (AdCappingRuleRepresentation representation : representations) {
                // Triggers and targets become sets, so duplicates collapse and order is dropped.
                // Amount and reset period are copied unchanged.
                cappingRules.add(new CappingRule(CollectionsKt.toSet(representation.getTriggers()), CollectionsKt.toSet(representation.getTargets()), representation.getAmount(), representation.getResetPeriod()));
            }
        } else {
            cappingRules = CollectionsKt.emptyList();
        }

        return cappingRules;
    }
}
