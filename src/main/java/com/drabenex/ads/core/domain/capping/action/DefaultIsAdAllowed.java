/*
 * Decides whether an ad of a given type may be shown under the capping rules. invoke takes the
 * configuration's type, and findRulesWithCounts picks every rule that targets it and pairs each
 * with a display count from countDisplays. The ad is allowed only if each rule's test accepts its
 * count. countDisplays reads stored display metrics for the rule's triggers, lets them reset
 * against the current time and writes them back when a reset happened.
 */
package com.drabenex.ads.core.domain.capping.action;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetrics;
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetricsRepository;
import com.drabenex.ads.core.domain.capping.domain.CappingRule;
import com.drabenex.ads.core.domain.capping.domain.SyncCappingRuleRepository;
import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DefaultIsAdAllowed implements IsAdAllowed {
    private final SyncCappingRuleRepository cappingRuleRepository;
    private final AdDisplayMetricsRepository adDisplayMetricsRepository;
    /**
     * Current-time source, invoked once per findRulesWithCounts so every rule is counted against
     * the same instant.
     */
    private final Function0<Long> currentTime;

    private final List<Pair<CappingRule, Integer>> findRulesWithCounts(String adType) {
        long now = currentTime.invoke();
        Iterable rules = cappingRuleRepository.findAll();
        Collection matchingRules = (Collection) (new ArrayList<CappingRule>());
        Iterator ruleIterator = rules.iterator();

        Object item;
        while (ruleIterator.hasNext()) {
            item = ruleIterator.next();
            CappingRule it = (CappingRule) item;
            // Only rules whose targets contain the exact ad type string take part; all other rules
            // are ignored.
            if (it.getTargets().contains(adType)) {
                matchingRules.add(item);
            }
        }


        ArrayList rulesWithCounts = new ArrayList<Pair<CappingRule, Integer>>(CollectionsKt.collectionSizeOrDefault((Iterable<?>) (matchingRules), 10));
        Iterator matchingIterator = ((Iterable) matchingRules).iterator();

        while (matchingIterator.hasNext()) {
            item = matchingIterator.next();
            final CappingRule rule = (CappingRule) item;
            Pair pair = TuplesKt.to(rule, countDisplays(rule, now));
            rulesWithCounts.add(pair);
        }

        return (List<Pair<CappingRule, Integer>>) rulesWithCounts;
    }

    @Override
    public boolean invoke(AdSpaceConfiguration adConfig) {
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        List conditions = this.findRulesWithCounts(adConfig.getType());

        boolean allowed;
        // With no matching rules the ad is allowed outright. Otherwise the loop stops at the first
        // rule whose test rejects its count: a matching rule that rejects a count of 3 makes the
        // result false whatever the remaining rules say.
        if (conditions.isEmpty() == false) {

            Iterable conditionItems = (Iterable) conditions;
            Iterator iterator = conditionItems.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    allowed = true;
                    break;
                }

                Object element = iterator.next();
                Pair condition = (Pair) element;
                if (((CappingRule) condition.getFirst()).test(((Number) condition.getSecond()).intValue()) == false) {
                    allowed = false;
                    break;
                }
            }
        } else {
            allowed = true;
        }

        AdsLogger.debug("capping", "Check [" + adConfig.getType() + "] is allowed: " + allowed);
        return allowed;
    }

    private final int countDisplays(CappingRule rule, long now) {
        // Metrics are looked up by the rule's trigger set, not its targets, so displays of the
        // trigger types are what get counted; when no metrics are stored the count is zero.
        AdDisplayMetrics metrics = adDisplayMetricsRepository.findFor(rule.getTriggers());
        int count;
        if (metrics != null) {
            final Ref.BooleanRef reset = new Ref.BooleanRef();
            reset.element = false;
            // check may invoke the ResetFlagSetter callback, which flips the shared flag; only
            // then is the changed metrics written back, so a reset survives to later reads.
            metrics.check(now, new ResetFlagSetter(reset));
            if (reset.element) {
                adDisplayMetricsRepository.store(metrics);
            }

            if (metrics != null) {
                // The count is taken for the rule's own reset period, after any reset has been
                // applied.
                count = metrics.getByResetPeriod(rule.getResetPeriod());
                return count;
            }
        }

        count = 0;
        return count;
    }

    public DefaultIsAdAllowed(SyncCappingRuleRepository cappingRuleRepository, AdDisplayMetricsRepository adDisplayMetricsRepository, Function0<Long> currentTime) {
        Intrinsics.checkParameterIsNotNull(cappingRuleRepository, "cappingRuleRepository");
        Intrinsics.checkParameterIsNotNull(adDisplayMetricsRepository, "adDisplayMetricsRepository");
        Intrinsics.checkParameterIsNotNull(currentTime, "currentTime");
        this.cappingRuleRepository = cappingRuleRepository;
        this.adDisplayMetricsRepository = adDisplayMetricsRepository;
        this.currentTime = currentTime;
    }
}
