/*
 * Counts one display of an ad type against every capping rule that lists it as a trigger. Matching
 * rules are grouped by trigger set, and each group gets one AdDisplayMetrics that reuses stored
 * unexpired metrics or starts fresh ones. Every amount is then raised by one, and the list is
 * written back through update.
 */
package com.drabenex.ads.core.domain.capping.action

import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetric
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetrics
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetricsRepository
import com.drabenex.ads.core.domain.capping.domain.CappingRule
import com.drabenex.ads.core.domain.capping.domain.ResetByPeriodPolicy
import com.drabenex.ads.core.domain.capping.domain.SyncCappingRuleRepository
import com.drabenex.ads.core.utils.AdsLogger

internal class DefaultNotifyAdShown(
    private val cappingRules: SyncCappingRuleRepository,
    private val adDisplayMetricsRepository: AdDisplayMetricsRepository,
    private val currentTime: () -> Long
) : NotifyAdShown {

    override fun invoke(adType: String) {
        AdsLogger.debug("capping", "Notified [$adType] show time ${currentTime()}")

        // Keys are whole trigger sets, so rules triggered by {a} and by {a, b} form separate
        // groups and keep separate counts.
        val foundLimits = cappingRules.findAll()
            .filter { it.triggers.contains(adType) }
            .groupBy { it.triggers }

        if (foundLimits.isNotEmpty()) {
            // Stored metrics are read once, and that single list is shared by every group's merge.
            val metrics = adDisplayMetricsRepository.findAll().let { displayedMetrics ->
                foundLimits.map { (key, limit) ->
                    mergeMetrics(key, limit, displayedMetrics)
                }
            }.map { metric ->
                incrementAmounts(metric)
            }

            if (metrics.isNotEmpty()) {
                adDisplayMetricsRepository.update(metrics)
            }
            AdsLogger.debug("capping") { "Metrics after notify: ${adDisplayMetricsRepository.findAll()}" }
        }
    }

    /**
     * Builds new objects instead of calling shown, so each amount rises by exactly one with no
     * reset check: a stored amount of 2 becomes 3, and a new metric goes from 0 to 1.
     */
    private fun incrementAmounts(metrics: AdDisplayMetrics) =
        metrics.metrics.map { metric ->
            AdDisplayMetric(
                metric.amount + 1,
                metric.resetPolicy
            )
        }.let { incrementedAmounts ->
            AdDisplayMetrics(
                metrics.triggers,
                incrementedAmounts
            )
        }

    private fun mergeMetrics(
        triggers: Set<String>,
        rules: List<CappingRule>,
        metrics: List<AdDisplayMetrics>
    ): AdDisplayMetrics {
        // Stored metrics are reused only when one of the rules already has a count recorded
        val alreadyShown = metrics.any { hasShownRule(it, rules) }

        // Only the stored entry whose trigger set equals this group's is reused.
        val found = findMetricsForTriggers(triggers, metrics).let { current ->
            if (alreadyShown) {
                current
            } else emptyList()
        }

        return buildMetrics(triggers, rules, found)
    }

    /**
     * Requires a ResetByPeriodPolicy; any other policy makes the cast throw.
     */
    private val AdDisplayMetric.expired: Boolean
        get() =
            (resetPolicy as ResetByPeriodPolicy).expired(currentTime())

    /**
     * A rule counts as shown when the stored count for its reset period is non-zero; a missing
     * period reads as 0.
     */
    private fun hasShownRule(metrics: AdDisplayMetrics, rules: List<CappingRule>) =
        rules.any { rule ->
            metrics.getByResetPeriod(rule.resetPeriod) != 0
        }

    private fun findMetricsForTriggers(
        triggers: Set<String>,
        metrics: List<AdDisplayMetrics>
    ) = metrics.find { it.triggers == triggers }?.metrics.orEmpty()

    /**
     * Produces one metric per rule, in rule order, so a rule with no usable stored metric still
     * gets counted.
     */
    private fun buildMetrics(
        triggers: Set<String>,
        rules: List<CappingRule>,
        currentMetrics: List<AdDisplayMetric>
    ) =
        rules.map { rule ->
            currentMetrics.findMatchingMetric(rule) ?: createMetric(rule)
        }.let { finalMetric ->
            AdDisplayMetrics(triggers, finalMetric)
        }

    // Expired metrics are dropped so that a fresh one is created for the rule
    private fun List<AdDisplayMetric>.findMatchingMetric(rule: CappingRule) =
        find { metric -> rule.resetPeriod == (metric.resetPolicy as ResetByPeriodPolicy).periodInSeconds }
            ?.takeIf { metric ->
                !metric.expired
            }

    /**
     * Starts the period now with a zero count, so after incrementAmounts it reads 1.
     */
    private fun createMetric(rule: CappingRule) =
        AdDisplayMetric(
            0,
            ResetByPeriodPolicy(rule.resetPeriod, currentTime())
        )

}
