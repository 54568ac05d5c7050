/*
 * Converts capping rule representations from the API into CappingRule domain objects, and turns a
 * null list into an empty one.
 */
package com.drabenex.preguntados.ads.manager.v2.domain.repository;

import com.drabenex.ads.core.domain.capping.domain.CappingRule;
import com.drabenex.preguntados.ads.manager.infrastructure.AdCappingRuleRepresentation;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ApiAdvertisingRepositoryKt {

    static final List<CappingRule> toCappingRules(final List<AdCappingRuleRepresentation> cappingRuleRepresentations) {
        if (cappingRuleRepresentations != null) {
            List<CappingRule> cappingRules = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cappingRuleRepresentations, 10));
            for (AdCappingRuleRepresentation rule : cappingRuleRepresentations) {
                // Triggers and targets are copied into sets, so repeated entries collapse:
                // triggers [a, a, b] become {a, b}. The amount and reset period pass through
                // unchanged.
                cappingRules.add(new CappingRule(CollectionsKt.toSet(rule.getTriggers()), CollectionsKt.toSet(rule.getTargets()), rule.getAmount(), rule.getResetPeriod()));
            }
            return cappingRules;
        } else {
            return CollectionsKt.emptyList();
        }
    }
}
