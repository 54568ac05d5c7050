/*
 * Converts AdDisplayMetrics to and from a JSON string holding a "triggers" array of strings and a
 * "metrics" array of objects. decode parses the triggers into a set and maps each metric object
 * through AdDisplayMetricFromJson. encode writes the same structure with the same keys, so a
 * string produced by encode can be decoded again.
 */
package com.drabenex.ads.core.domain.capping.infrastructure

import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetric
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetrics
import com.drabenex.ads.core.domain.capping.domain.AdDisplayMetricsCodec
import com.drabenex.ads.core.domain.capping.domain.ResetByPeriodPolicy

import org.json.JSONArray
import org.json.JSONObject

class AdDisplayMetricsJsonCodec : AdDisplayMetricsCodec {

    override fun decode(encoded: String): AdDisplayMetrics {
        return JSONObject(encoded).let { json ->
            AdDisplayMetrics(
                triggers = parseTriggers(jsonArray = json.getJSONArray("triggers")),
                metrics = parseList(
                    array = json.getJSONArray("metrics"),
                    transform = AdDisplayMetricFromJson
                )
            )
        }
    }

    override fun encode(metrics: AdDisplayMetrics): String {
        return toJsonString(metrics)
    }

    private fun parseTriggers(jsonArray: JSONArray): Set<String> {
        // Repeated trigger strings collapse into one set entry, so ["a","a","b"] decodes to {a,
        // b}.
        return (0 until jsonArray.length())
            .map { index -> jsonArray.getString(index) }
            .toSet()
    }

    private fun <T> parseList(array: JSONArray, transform: (JSONObject) -> T): List<T> {
        return (0 until array.length()).map { index ->
            transform(array[index] as JSONObject)
        }
    }

    private fun toJsonString(metrics: AdDisplayMetrics): String {
        return JSONObject().apply {

            put("triggers", JSONArray().apply {
                // The triggers are written in the set's iteration order, and decoding reads them
                // back into a set, so their order carries no meaning.
                metrics.triggers.forEach { trigger -> put(trigger) }
            })

            put("metrics", JSONArray().apply {
                metrics.metrics.map(::toJson).forEach { metricJson -> put(metricJson) }
            })
        }.toString()
    }

    private fun toJson(metric: AdDisplayMetric): JSONObject {
        return JSONObject().apply {
            put("amount", metric.amount)
            // Encoding supports only ResetByPeriodPolicy, and a metric with any other policy type
            // throws ClassCastException.
            val resetPolicy = metric.resetPolicy as ResetByPeriodPolicy
            put("period", resetPolicy.periodInSeconds)
            // These keys match the ones AdDisplayMetricFromJson reads, which lets an encoded
            // metric decode back to the same amount, period and reset time.
            put("reset_time", resetPolicy.lastResetTime)
        }
    }

}
