package com.drabenex.ads.core.domain.capping.action;

import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetrics;
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetricsRepository;
import com.drabenex.ads.core.domain.capping.domain.CappingRule;
import com.drabenex.ads.core.domain.capping.domain.SyncCappingRuleRepository;
import com.drabenex.ads.core.utils.AdsLogger;

import f.b0.i_2;
import f.g0.c.a_2;
import f.g0.d.m;
import f.g0.d.w;
import f.o;
import f.u;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DefaultIsAdAllowed implements IsAdAllowed {
    private final SyncCappingRuleRepository cappingRuleRepository;
    private final AdDisplayMetricsRepository adDisplayMetricsRepository;
    private final a_2<Long> currentTime;

    private final List<o<CappingRule, Integer>> findRulesWithCounts(String adType) {
        long now = currentTime.invoke();
        Iterable rules = cappingRuleRepository.findAll();
        Collection matchingRules = (Collection) (new ArrayList<CappingRule>());
        Iterator ruleIterator = rules.iterator();

        Object item;
        while (ruleIterator.hasNext()) {
            item = ruleIterator.next();
            CappingRule it = (CappingRule) item;
            if (it.getTargets().contains(adType)) {
                matchingRules.add(item);
            }
        }


        ArrayList rulesWithCounts = new ArrayList<o<CappingRule, Integer>>(i_2.a((Iterable<?>) (matchingRules), 10));
        Iterator matchingIterator = ((Iterable) matchingRules).iterator();

        while (matchingIterator.hasNext()) {
            item = matchingIterator.next();
            final CappingRule rule = (CappingRule) item;
            o pair = u.a(rule, countDisplays(rule, now));
            rulesWithCounts.add(pair);
        }

        return (List<o<CappingRule, Integer>>) rulesWithCounts;
    }

    @Override
    public boolean invoke(AdSpaceConfiguration adConfig) {
        m.b(adConfig, "adConfig");
        List conditions = this.findRulesWithCounts(adConfig.getType());

        boolean allowed;
        if (conditions.isEmpty() == false) {

            Iterable conditionItems = (Iterable) conditions;
            Iterator iterator = conditionItems.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    allowed = true;
                    break;
                }

                Object element = iterator.next();
                o condition = (o) element;
                if (((CappingRule) condition.a()).test(((Number) condition.b()).intValue()) == false) {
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
        AdDisplayMetrics metrics = adDisplayMetricsRepository.findFor(rule.getTriggers());
        int count;
        if (metrics != null) {
            final w reset = new w();
            reset.a = false;
            metrics.check(now, new ResetFlagSetter(reset));
            if (reset.a) {
                adDisplayMetricsRepository.store(metrics);
            }

            if (metrics != null) {
                count = metrics.getByResetPeriod(rule.getResetPeriod());
                return count;
            }
        }

        count = 0;
        return count;
    }

    public DefaultIsAdAllowed(SyncCappingRuleRepository cappingRuleRepository, AdDisplayMetricsRepository adDisplayMetricsRepository, a_2<Long> currentTime) {
        m.b(cappingRuleRepository, "cappingRuleRepository");
        m.b(adDisplayMetricsRepository, "adDisplayMetricsRepository");
        m.b(currentTime, "currentTime");
        this.cappingRuleRepository = cappingRuleRepository;
        this.adDisplayMetricsRepository = adDisplayMetricsRepository;
        this.currentTime = currentTime;
    }
}
