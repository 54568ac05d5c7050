/*
 * Serialises tags, counters, histograms and events into one JSON object, writing each section only
 * when its map or list is non-null, so an absent section leaves no key. Histograms are written
 * with their own toJson and events with their toJsonObject, so this class only assembles the outer
 * structure.
 */
package app.diagnostics

import org.json.JSONArray
import org.json.JSONObject

data class DiagnosticsPayload(
    val tags: Map<String, String>?,
    val counters: Map<String, Long>?,
    val histograms: Map<String, Histogram>?,
    val events: List<DiagnosticsEvent>?
) {

    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        if (tags != null) {
            val obj = JSONObject()
            for ((key, value) in tags) {
                obj.put(key, value)
            }
            json.put("tags", obj)
        }
        if (counters != null) {
            val obj = JSONObject()
            for ((key, value) in counters) {
                obj.put(key, value)
            }
            json.put("counters", obj)
        }
        if (histograms != null) {
            val obj = JSONObject()
            for ((key, value) in histograms) {
                obj.put(key, value.toJson())
            }
            json.put("histogram", obj)
        }
        if (events != null) {
            val array = JSONArray()
            // Events keep their list order in the JSON array.
            for (event in events) {
                array.put(event.toJsonObject())
            }
            json.put("events", array)
        }
        return json
    }

    fun toJsonString(): String {
        return this.toJsonObject().toString()
    }
}
