/*
 * Records a show of an ad type by raising the counters of every capping rule that lists that type
 * as a trigger. invoke groups the matching rules by trigger set and reads the stored metrics. For
 * each group it keeps an unexpired stored counter per reset period, or starts a fresh one. It then
 * adds one to every counter and passes the list to update. Expiry checks and fresh reset times
 * both use the injected clock.
 */
package com.drabenex.ads.core.capping.action

import com.drabenex.ads.core.capping.domain.AdDisplayMetric
import com.drabenex.ads.core.capping.domain.AdDisplayMetrics
import com.drabenex.ads.core.capping.domain.AdDisplayMetricsRepository
import com.drabenex.ads.core.capping.domain.CappingRule
import com.drabenex.ads.core.capping.domain.ResetByPeriodPolicy
import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository
import com.drabenex.ads.core.utils.AdsLogger

class DefaultNotifyAdShown(
        private val cappingRules: SyncCappingRuleRepository,
        private val adDisplayMetricsRepository: AdDisplayMetricsRepository,
        private val currentTime: () -> Long
    ): NotifyAdShown {

    /**
     * A fresh counter starts at 0 with its period counted from now, and invoke then raises it to
     * 1.
     */
    private fun createMetric(rule: CappingRule) =
        AdDisplayMetric(0, ResetByPeriodPolicy(rule.resetPeriod, now = currentTime()))

    private fun buildMetrics(triggers: Set<String>, rules: List<CappingRule>, existing: List<AdDisplayMetric>) =
        AdDisplayMetrics(
            triggers,
            rules.map { rule -> findMetricForRule(existing, rule) ?: createMetric(rule) }
        )

    private fun metricsForTriggers(triggers: Set<String>, rules: List<CappingRule>, all: List<AdDisplayMetrics>) =
        buildMetrics(triggers, rules, collectMatchingMetrics(triggers, rules, all))

    /**
     * matches looks at every stored entry, not only the one with these triggers. If no entry has a
     * nonzero count for any of these rules' periods, the stored counters are dropped and each rule
     * gets a fresh one.
     */
    private fun collectMatchingMetrics(triggers: Set<String>, rules: List<CappingRule>, all: List<AdDisplayMetrics>) =
        all.any { it.matchesAnyRule(rules) }.let { matches ->
            // If it's true, we take the metrics of the first entry whose triggers match, if there is one
            // If it's false, we are starting over and return an empty List<AdDisplayMetric>
            all.firstOrNull { it.triggers == triggers }?.metrics?.filter { matches } ?: listOf<AdDisplayMetric>()
        }

    private fun findMetricForRule(list: List<AdDisplayMetric>, rule: CappingRule): AdDisplayMetric? =
        list.firstOrNull {
            // The cast throws ClassCastException for any other ResetPolicy. An expired match
            // becomes null, so buildMetrics replaces it: with period 60, lastResetTime 1_000 and
            // now 61_000, 60_000 ms have passed, so the count restarts at 0 and ends at 1.
            rule.resetPeriod == (it.resetPolicy as ResetByPeriodPolicy).periodInSeconds
        }.takeUnless { it?.isExpired() ?: false }

    private fun AdDisplayMetrics.matchesAnyRule(rules: List<CappingRule>) =
        rules.any { getByResetPeriod(it.resetPeriod) != 0 }

    private fun AdDisplayMetric.isExpired() = (resetPolicy as ResetByPeriodPolicy).expired(currentTime())

    private fun incrementAmounts(metrics: AdDisplayMetrics) =
        metrics.run {
            // The new objects reuse the same resetPolicy instance, so lastResetTime is kept while
            // amount grows by one.
            AdDisplayMetrics(triggers, this.metrics.map { AdDisplayMetric(it.amount + 1, it.resetPolicy) })
        }

    override fun invoke(adType: String) {
        AdsLogger.debug("capping", "Notified [$adType] show time ${currentTime()}")

         // Rules with equal trigger sets share one AdDisplayMetrics entry.
         cappingRules.findAll().filter { it.triggers.contains(adType) }
            .groupBy { it.triggers }
            .let { rulesPerTrigger ->
                // If it's empty, we have no rules to proceed
                // This only happens if there is no capping rule
                // for the shown adType
                if (rulesPerTrigger.isNotEmpty()) {
                    adDisplayMetricsRepository.findAll().let { metrics ->
                        rulesPerTrigger.map { (triggers, rules) -> metricsForTriggers(triggers, rules, metrics) }
                            .map { newMetrics -> incrementAmounts(newMetrics) }.takeIf { it.isNotEmpty() }?.also { adDisplayMetrics ->
                                adDisplayMetricsRepository.update(adDisplayMetrics)
                            }
                    }
                    AdsLogger.debug("capping") { "Metrics after notify: ${adDisplayMetricsRepository.findAll()}" }
                }
            }
    }

}
