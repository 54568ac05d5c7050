/*
 * Checks show counting for ad capping. AdDisplayMetric counts shows within a ResetByPeriodPolicy
 * period given in seconds, while shows and checks pass times in milliseconds. The last test checks
 * which stored entries DefaultAdDisplayMetricsRepository returns for an ad type.
 */
package com.drabenex.ads.core.capping

import com.drabenex.ads.core.capping.domain.AdDisplayMetric
import com.drabenex.ads.core.capping.domain.AdDisplayMetrics
import com.drabenex.ads.core.capping.domain.AdDisplayMetricsCodec
import com.drabenex.ads.core.capping.domain.DefaultAdDisplayMetricsRepository
import com.drabenex.ads.core.capping.domain.ResetByPeriodPolicy
import com.drabenex.ads.core.capping.domain.SimpleStore
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class AdDisplayMetricTest {

    @Test
    fun `shows are counted within a period and the count restarts after it`() {
        // The period is 60 s from 0. Shows at 1000 and 59999 ms fall inside it. The show at 60000
        // starts a new period with count 1, and 119999 is still within that second period.
        val metric = AdDisplayMetric(0, ResetByPeriodPolicy(60, now = 0))
        metric.shown(1_000)
        metric.shown(59_999)
        assertEquals(2, metric.amount)

        metric.shown(60_000)
        assertEquals(1, metric.amount)
        metric.shown(119_999)
        assertEquals(2, metric.amount)
    }

    @Test
    fun `check only peeks, so the period start stays until the next show`() {
        // With 3 shows and a 10 s period, check at 9999 keeps the count. At 10000 and 10001 it
        // reads 0 and calls the reset block each time, because the period start has not moved. The
        // show at 10002 starts a new period, so the later check counts 1 and does not reset.
        val metric = AdDisplayMetric(3, ResetByPeriodPolicy(10, now = 0))
        var resets = 0
        metric.check(9_999) { resets++ }
        assertEquals(3, metric.amount)

        metric.check(10_000) { resets++ }
        metric.check(10_001) { resets++ }
        assertEquals(0, metric.amount)
        assertEquals(2, resets)

        metric.shown(10_002)
        metric.check(10_003) { resets++ }
        assertEquals(1, metric.amount)
        assertEquals(2, resets)
    }

    @Test
    fun `metrics of an ad type leave out a stored trigger whose name only contains it`() {
        val entries = listOf("interstitial|rewarded_general" to "shared", "interstitial_v2" to "other")
        // Every method of this proxy store returns the same two key-value pairs.
        val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SimpleStore::class.java)) { _, _, _ -> entries } as SimpleStore
        // Decoding turns a value into metrics whose only trigger is that value, so the result
        // shows which entries were picked.
        val codec = object : AdDisplayMetricsCodec {
            override fun decode(value: String) = AdDisplayMetrics(setOf(value), emptyList())
            override fun encode(metrics: AdDisplayMetrics) = ""
        }

        val found = DefaultAdDisplayMetricsRepository(store, codec).findAllBy("interstitial")

        // "interstitial|rewarded_general" is kept, while "interstitial_v2", which only contains
        // the text, is left out.
        assertEquals(listOf(setOf("shared")), found.map { it.triggers })
    }
}
