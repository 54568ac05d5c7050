/*
 * Decides whether an ad of a given type may be shown by checking each capping rule that targets
 * that type against its display count. For each such rule it loads the display metrics stored for
 * the rule's trigger set. It lets those metrics run their reset check at the current time and
 * stores them back when a reset fired. It then reads the count kept for the rule's reset period.
 * The ad is allowed unless some rule's test rejects its count, so a type with no matching rules is
 * always allowed.
 */
package com.drabenex.ads.core.capping.action;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.utils.AdsLogger;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

public final class DefaultIsAdAllowed implements com.drabenex.ads.core.capping.action.IsAdAllowed {
   private final com.drabenex.ads.core.capping.domain.AdDisplayMetricsRepository adDisplayMetricsRepository;
   /**
    * Clock source; it is read once per check in loadRuleCounts, not once per rule.
    */
   private final kotlin.jvm.functions.Function0<java.lang.Long> currentTime;
   private final com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository cappingRuleRepository;

   public DefaultIsAdAllowed(com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository cappingRuleRepository, com.drabenex.ads.core.capping.domain.AdDisplayMetricsRepository adDisplayMetricsRepository, kotlin.jvm.functions.Function0<java.lang.Long> currentTime) {
      super();
      this.cappingRuleRepository = cappingRuleRepository;
      this.adDisplayMetricsRepository = adDisplayMetricsRepository;
      this.currentTime = currentTime;
   }

   /**
    * Returns 0 when findFor has nothing stored for the rule's trigger set, so a rule whose
    * triggers were never recorded sees zero displays.
    */
   private final int countDisplays(com.drabenex.ads.core.capping.domain.CappingRule rule, long now) {
      int count;
      com.drabenex.ads.core.capping.domain.AdDisplayMetrics metrics = this.adDisplayMetricsRepository.findFor(rule.getTriggers());
      if (metrics != null) {
         // A mutable box lets the ResetMarker callback, run inside check, report back to this
         // method whether a reset happened.
         Ref.BooleanRef reset = new Ref.BooleanRef();
         reset.element = false;
         metrics.check(now, (kotlin.jvm.functions.Function0)(new com.drabenex.ads.core.capping.action.DefaultIsAdAllowed.ResetMarker(reset)));
         // Metrics are stored again only when their reset policy fired.
         if (reset.element) {
            this.adDisplayMetricsRepository.store(metrics);
         }
         // The count is read after check and any store, so it reflects whatever check changed on
         // the metrics.
         count = metrics.getByResetPeriod(rule.getResetPeriod());
      } else {
         count = 0;
      }

      return count;
   }

   /**
    * Pairs every rule whose targets contain the type with its display count, in the order the rule
    * repository returned them; gives an empty list when no rule targets the type.
    */
   private final java.util.List<Pair<com.drabenex.ads.core.capping.domain.CappingRule, java.lang.Integer>> loadRuleCounts(java.lang.String type) {
      // Taken once so every rule in this call is measured against the same instant.
      long now = ((java.lang.Number)this.currentTime.invoke()).longValue();
      Iterable rules = (Iterable)this.cappingRuleRepository.findAll();
      Collection matchingRules = (Collection)(new java.util.ArrayList());
      Iterator ruleIterator = rules.iterator();

      while(ruleIterator.hasNext()) {
         Object element = ruleIterator.next();
         com.drabenex.ads.core.capping.domain.CappingRule it = (com.drabenex.ads.core.capping.domain.CappingRule)element;
         if (it.getTargets().contains(type)) {
            matchingRules.add(element);
         }
      }

      Iterable filteredRules = (Iterable)((java.util.List)matchingRules);
      // The list is presized to the number of matching rules, since each of them yields exactly
      // one pair.
      Collection ruleCounts = (Collection)(new java.util.ArrayList(CollectionsKt.collectionSizeOrDefault(filteredRules, 10)));
      Iterator filteredIterator = filteredRules.iterator();

      while(filteredIterator.hasNext()) {
         Object item = filteredIterator.next();
         com.drabenex.ads.core.capping.domain.CappingRule rule = (com.drabenex.ads.core.capping.domain.CappingRule)item;
         ruleCounts.add(TuplesKt.to(rule, this.countDisplays(rule, now)));
      }

      return (java.util.List)ruleCounts;
   }

   @Override
   public boolean invoke(AdSpaceConfiguration adConfig) {
      Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
      java.util.List ruleLimits = this.loadRuleCounts(adConfig.getType());
      // An empty list becomes null below, so the loop is skipped and allowed keeps its default of
      // true.
      boolean hasLimits = ruleLimits.isEmpty() ^ true;
      Object limitsOrNull;
      if (hasLimits) {
         limitsOrNull = ruleLimits;
      } else {
         limitsOrNull = null;
      }

      // Default for both the no-rules case and the case where every rule accepts its count.
      boolean allowed = true;
      Iterable limits = (Iterable)((java.util.List)limitsOrNull);
      if (limits != null && (!(limits instanceof Collection) || !((Collection)limits).isEmpty())) {
         Iterator iterator = limits.iterator();

         // A single rule that rejects its display count blocks the ad.
         while(iterator.hasNext()) {
            Pair element = (Pair)iterator.next();
            // Counts for all rules were already computed, and their metrics possibly re-stored,
            // before this loop stops at the first rule that fails.
            if (!((com.drabenex.ads.core.capping.domain.CappingRule)element.getFirst()).test(((java.lang.Number)element.getSecond()).intValue())) {
               allowed = false;
               break;
            }
         }
      }

      AdsLogger.debug("capping", "Check [" + adConfig.getType() + "] is allowed: " + allowed);

      return allowed;
   }

   // Records that the metrics' reset policy fired.
   static final class ResetMarker extends Lambda implements kotlin.jvm.functions.Function0 {
      /**
       * Shared with countDisplays, which reads it after check returns.
       */
      final Ref.BooleanRef reset;

      ResetMarker(Ref.BooleanRef reset) {
         super(0);
         this.reset = reset;
      }

      public final void markReset() {
         this.reset.element = true;
      }

      @Override
      public Object invoke() {
         this.markReset();
         return Unit.INSTANCE;
      }
   }
}
