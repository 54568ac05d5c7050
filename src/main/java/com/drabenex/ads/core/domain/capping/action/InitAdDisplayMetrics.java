/*
 * Makes the stored ad display metrics match the capping rules. For each rule it looks up the
 * metrics stored for the rule's triggers. When none of them resets on the rule's period, it
 * appends one that does and stores the result. Every metrics record kept or created is gathered,
 * and any stored record not in that set is removed afterwards, so the rules repository decides
 * which records survive.
 */
package com.drabenex.ads.core.domain.capping.action;

import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetric;
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetrics;
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetricsRepository;
import com.drabenex.ads.core.domain.capping.domain.CappingRule;
import com.drabenex.ads.core.domain.capping.domain.ResetByPeriodPolicy;
import com.drabenex.ads.core.domain.capping.domain.ResetPolicy;
import com.drabenex.ads.core.domain.capping.domain.SyncCappingRuleRepository;
import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InitAdDisplayMetrics {

    /**
     * Read for each rule's triggers, written when a period metric is added, and pruned at the end
     * of invoke.
     */
    private final AdDisplayMetricsRepository adDisplayMetricsRepository;
    /**
     * Its findAll is the full set of rules that metrics are built for.
     */
    private final SyncCappingRuleRepository cappingRuleRepository;

    public InitAdDisplayMetrics(SyncCappingRuleRepository cappingRuleRepository, AdDisplayMetricsRepository adDisplayMetricsRepository) {
        Intrinsics.checkParameterIsNotNull(cappingRuleRepository, "cappingRuleRepository");
        Intrinsics.checkParameterIsNotNull(adDisplayMetricsRepository, "adDisplayMetricsRepository");
        this.cappingRuleRepository = cappingRuleRepository;
        this.adDisplayMetricsRepository = adDisplayMetricsRepository;
    }

    /**
     * Single pass over the rules, then a cleanup pass. Example: a rule with reset period 3600
     * whose triggers have only an 86400-period metric gets a second metric with period 3600. A
     * rule whose triggers already have a 3600-period metric is collected unchanged.
     */
    public final void invoke() {
        Iterable all = cappingRuleRepository.findAll();
        ArrayList arrayList = new ArrayList();
        Iterator iterable = all.iterator();
        while (iterable.hasNext()) {
            CappingRule rule = (CappingRule) iterable.next();
            // Null when nothing is stored for these triggers; the missing-metrics branch then
            // starts from an empty list.
            AdDisplayMetrics metrics = adDisplayMetricsRepository.findFor(rule.getTriggers());
            if (!hasMetricForRule(metrics, rule)) {
                List<AdDisplayMetric> list;
                List<AdDisplayMetric> mutableMetrics;
                if (metrics != null) {
                    list = metrics.getMetrics();
                } else {
                    list = null;
                }
                if (list != null) {
                    mutableMetrics = CollectionsKt.toMutableList((Collection<AdDisplayMetric>) list);
                } else {
                    mutableMetrics = null;
                }
                // The no-record case, so the new period metric becomes the only entry.
                if (mutableMetrics == null) {
                    mutableMetrics = new ArrayList<>();
                }

                // New period metric, leaving the policy's second argument at its default value
                AdDisplayMetric periodMetric = new AdDisplayMetric(0, new ResetByPeriodPolicy(rule.getResetPeriod(), 0L));
                // plus returns a new list with the metric appended, keeping every earlier metric
                // for these triggers.
                List<AdDisplayMetric> updatedMetrics = CollectionsKt.plus(mutableMetrics, periodMetric);
                AdDisplayMetrics adDisplayMetrics = new AdDisplayMetrics(rule.getTriggers(), updatedMetrics);
                adDisplayMetricsRepository.store(adDisplayMetrics);
                // Reassigned so the record just stored, not the stale one, is collected as kept.
                metrics = adDisplayMetrics;
            }
            if (metrics != null) {
                arrayList.add(metrics);
            }
        }
        AdsLogger.debug("capping", () -> "Initialized ad display metrics: " + arrayList);
        // Remove stored metrics that no longer belong to any capping rule
        iterable = SequencesKt.minus(CollectionsKt.asSequence((Iterable) adDisplayMetricsRepository.findAll()), (Iterable) arrayList).iterator();
        while (iterable.hasNext()) {
            // Removal is keyed by triggers, so a record left out of the kept list drops whatever
            // is stored under its triggers.
            adDisplayMetricsRepository.removeFor(((AdDisplayMetrics) iterable.next()).getTriggers());
        }
    }

    /**
     * Returns true as soon as any metric resets by period with the same period as the rule. It
     * returns false for a null record, a null or empty list, or only non-period policies.
     */
    private final boolean hasMetricForRule(AdDisplayMetrics adDisplayMetrics, CappingRule rule) {
        if (adDisplayMetrics != null) {
            List<AdDisplayMetric> metrics = adDisplayMetrics.getMetrics();
            if (metrics != null && !metrics.isEmpty()) {
                Iterator<AdDisplayMetric> iterator = metrics.iterator();
                while (iterator.hasNext()) {
                    ResetPolicy resetPolicy = iterator.next().getResetPolicy();
                    // Other policy types are nulled here and so never count as a match.
                    if (!(resetPolicy instanceof ResetByPeriodPolicy)) {
                        resetPolicy = null;
                    }
                    ResetByPeriodPolicy periodPolicy = (ResetByPeriodPolicy) resetPolicy;
                    if (periodPolicy != null && periodPolicy.getPeriodInSeconds() == rule.getResetPeriod()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
