package app.diagnostics

import org.json.JSONObject

/** A distribution of recorded values: how many there were, their sum, the smallest and the largest. */
data class Histogram(
    val count: Long,
    val sum: Double,
    val min: Double,
    val max: Double
) {
    fun toJson(): JSONObject = JSONObject()
        .put("count", count)
        .put("sum", sum)
        .put("min", min)
        .put("max", max)
}
