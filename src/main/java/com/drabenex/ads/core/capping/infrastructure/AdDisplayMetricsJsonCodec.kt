/*
 * Converts AdDisplayMetrics to and from a JSON string holding a "triggers" array of strings and a
 * "metrics" array of objects. Decoding parses the string, collects the triggers into a set and
 * hands each metric object to AdDisplayMetricDecoder. Encoding writes the same keys that decoder
 * reads, so a round trip keeps amount, period and reset time.
 */
package com.drabenex.ads.core.capping.infrastructure

import com.drabenex.ads.core.capping.domain.AdDisplayMetric
import com.drabenex.ads.core.capping.domain.AdDisplayMetrics
import com.drabenex.ads.core.capping.domain.AdDisplayMetricsCodec
import com.drabenex.ads.core.capping.domain.ResetByPeriodPolicy
import org.json.JSONArray
import org.json.JSONObject

class AdDisplayMetricsJsonCodec : AdDisplayMetricsCodec {

    override fun decode(encoded: String): AdDisplayMetrics = encoded.parseMetrics()

    override fun encode(metrics: AdDisplayMetrics): String = metrics.metricsToJsonString()

    /**
     * Each element is cast, so an entry that is not an object throws ClassCastException.
     */
    private fun <T> JSONArray.mapJsonArray(transform: (JSONObject) -> T): List<T> =
        (0 until length()).map { transform(get(it) as JSONObject) }

    private fun String.parseMetrics(): AdDisplayMetrics {
        val jsonObject = JSONObject(this)
        // Duplicate trigger strings collapse into one set entry.
        val triggers = jsonObject.getJSONArray("triggers").parseStringSet()
        val metrics = jsonObject.getJSONArray("metrics").mapJsonArray(AdDisplayMetricDecoder)
        return AdDisplayMetrics(triggers, metrics)
    }

    private fun metricToJson(metric: AdDisplayMetric) = JSONObject().also {
        it.put("amount", metric.amount)
        // Only ResetByPeriodPolicy can be encoded; any other policy type throws ClassCastException
        // here.
        with(metric.resetPolicy as ResetByPeriodPolicy) {
            it.put("period", periodInSeconds)
            it.put("reset_time", lastResetTime)
        }
    }

    private fun AdDisplayMetrics.metricsToJsonString(): String {
        return JSONObject()
            .also { json ->
                json.put(
                    "triggers",
                    JSONArray().also { array ->
                        triggers.forEach {
                            array.put(it)
                        }
                    }
                )
                json.put(
                    "metrics",
                    JSONArray().also { array ->
                        metrics.map { metricToJson(it) }.forEach {
                            array.put(it)
                        }
                    }
                )
            }
            .toString()
    }

    /**
     * The set keeps the array's order, since mutableSetOf creates a LinkedHashSet.
     */
    private fun JSONArray.parseStringSet(): Set<String> {
        val set = mutableSetOf<String>()
        repeat(length()) {
            set.add(getString(it))
        }
        return set
    }
}
