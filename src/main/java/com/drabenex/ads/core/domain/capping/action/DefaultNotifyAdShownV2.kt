/*
 * Records that an ad of a given type was shown by incrementing the counters of every capping rule
 * whose triggers include that type. Rules are grouped by their exact trigger set, and each group
 * becomes one AdDisplayMetrics holding one counter per rule. Stored counters are reused while
 * still valid and restarted at zero otherwise, then the whole group is incremented and written
 * back in one repository update.
 */
package com.drabenex.ads.core.domain.capping.action

import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetric
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetrics
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetricsRepository
import com.drabenex.ads.core.domain.capping.domain.CappingRule
import com.drabenex.ads.core.domain.capping.domain.ResetByPeriodPolicy
import com.drabenex.ads.core.domain.capping.domain.SyncCappingRuleRepository
import com.drabenex.ads.core.utils.AdsLogger

class DefaultNotifyAdShownV2(
    private val cappingRules: SyncCappingRuleRepository,
    private val adDisplayMetricsRepository: AdDisplayMetricsRepository,
    private val currentTime: () -> Long
) : NotifyAdShown {

    override operator fun invoke(adType: String) {
        AdsLogger.debug("capping", "Notified [$adType] show time ${currentTime()}")

        val cappingRules = cappingRulesFor(adType)
        val groupedRules = groupCappingRulesByTriggers(cappingRules)
        val allMetrics = adDisplayMetricsRepository.findAll()
        // Each trigger group yields one incremented entry; when no rule matches the ad type the
        // list is empty, becomes null, and no update is written.
        val metrics = groupedRules.map { (triggers, rules) ->
            createMetrics(triggers, rules, allMetrics)
        }.map { incrementAmount(it) }.takeIf { it.isNotEmpty() }

        metrics?.let { adDisplayMetricsRepository.update(it) }

        AdsLogger.debug("capping") { adDisplayMetricsRepository.findAll().joinToString(", ") { it.logMessage } }
    }

    private fun createMetrics(
        triggers: Set<String>,
        rules: List<CappingRule>,
        metrics: List<AdDisplayMetrics>
    ): AdDisplayMetrics {
        val usefulMetrics = collectMetrics(triggers, rules, metrics)
        return buildMetrics(triggers, rules, usefulMetrics)
    }

    // Stored metrics are reused only when any rule of the group already has a shown count
    private fun collectMetrics(
        triggers: Set<String>,
        rules: List<CappingRule>,
        metrics: List<AdDisplayMetrics>
    ): List<AdDisplayMetric> {
        // The check runs over every stored entry, not only the one with the same triggers; if none
        // has a non-zero count for these rules, every counter of the group starts fresh at zero.
        val triggersMetrics = metrics.any { it.hasShownForAnyRule(rules) }
        return if (triggersMetrics) {
            return metrics.firstOrNull { triggers == it.triggers }?.metrics?.filter { triggersMetrics } ?: emptyList()
        } else {
            emptyList()
        }
    }

    private fun buildMetrics(triggers: Set<String>, uniqueRules: List<CappingRule>, metrics: List<AdDisplayMetric>) =
        uniqueRules.map { findMetricForRule(metrics, it) ?: createMetric(it) }.let { AdDisplayMetrics(triggers, it) }

    /**
     * A stored counter is matched to a rule by equal reset period in seconds and discarded if
     * expired, so createMetric replaces it; e.g. a 3600-second rule with an unexpired stored
     * amount of 2 ends at 3, while an expired one ends at 1.
     */
    private fun findMetricForRule(metrics: List<AdDisplayMetric>, rule: CappingRule) =
        metrics.firstOrNull { rule.resetPeriod == (it.resetPolicy as ResetByPeriodPolicy).periodInSeconds }
            ?.takeIf { !it.isExpired() }

    private fun createMetric(rule: CappingRule) =
        AdDisplayMetric(0, ResetByPeriodPolicy(rule.resetPeriod, currentTime()))

    private fun cappingRulesFor(adType: String) =
        cappingRules.findAll().filter { it.triggers.contains(adType) }

    /**
     * Grouping uses Set equality, so rules that list the same triggers in any order share one
     * entry.
     */
    private fun groupCappingRulesByTriggers(rules: List<CappingRule>): Map<Set<String>, List<CappingRule>> =
        rules.groupBy { it.triggers }

    private fun incrementAmount(metrics: AdDisplayMetrics) =
        AdDisplayMetrics(metrics.triggers, metrics.metrics.map { AdDisplayMetric(it.amount + 1, it.resetPolicy) })

    private fun AdDisplayMetric.isExpired() = (resetPolicy as ResetByPeriodPolicy).expired(currentTime())

}

/**
 * True when getByResetPeriod gives a non-zero value for the reset period of any of the given
 * rules.
 */
private fun AdDisplayMetrics.hasShownForAnyRule(rules: List<CappingRule>) =
    rules.any { getByResetPeriod(it.resetPeriod) != 0 }
