/*
 * Converts a named, timestamped diagnostics event with optional nested properties to and from
 * org.json objects. Parsing goes through fromJson, which rejects records lacking a name or a
 * numeric time and uses fromJsonValue to turn property values into plain Kotlin maps and lists.
 * Writing goes through toJsonObject, which rebuilds JSON containers with toJsonValue. A round trip
 * keeps strings, numbers, booleans, maps and lists, while JSON nulls become Kotlin nulls.
 */
package app.diagnostics

import org.json.JSONArray
import org.json.JSONObject

data class DiagnosticsEvent(
    val eventName: String,
    val time: Double,
    val eventProperties: Map<String, Any?>?
) {

    companion object {
        fun fromJson(json: JSONObject): DiagnosticsEvent? {
            // A missing or blank name yields null, so callers get no event rather than one with an
            // empty name.
            val eventName = json.optString("event_name", "")
            if (eventName.isNullOrBlank()) {
                return null
            }
            // NaN marks a missing time, and optDouble also falls back to NaN when the value can't
            // be read as a number, such as a non-numeric string, so both cases return null.
            val time = json.optDouble("time", Double.NaN)
            if (time.isNaN()) {
                return null
            }
            val eventPropertiesJson = json.optJSONObject("event_properties")
            val eventProperties: Map<String, Any?>? = if (eventPropertiesJson != null) {
                buildMap<String, Any?> {
                    val i = eventPropertiesJson.keys()
                    while (i.hasNext()) {
                        val key = i.next()
                        put(key, fromJsonValue(eventPropertiesJson.opt(key)))
                    }
                }
            } else {
                null
            }
            return DiagnosticsEvent(
                eventName = eventName,
                time = time,
                eventProperties = eventProperties
            )
        }

        /**
         * Malformed JSON text makes the JSONObject constructor throw, and that is turned into null
         * just like an invalid event.
         */
        fun fromJsonString(jsonString: String): DiagnosticsEvent? {
            return try {
                val jsonObject = JSONObject(jsonString)
                fromJson(jsonObject)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Recursively turns org.json containers into Kotlin collections, so {"a":[1,null]} becomes
         * mapOf("a" to listOf(1, null)), with JSONObject.NULL inside the array mapped to null;
         * scalars are returned unchanged.
         */
        fun fromJsonValue(value: Any?): Any? {
            return when (value) {
                null, JSONObject.NULL -> null
                is JSONObject -> {
                    buildMap<String, Any?> {
                        val i = value.keys()
                        while (i.hasNext()) {
                            val k = i.next()
                            put(k, fromJsonValue(value.get(k)))
                        }
                    }
                }
                is JSONArray -> {
                    buildList<Any?> {
                        for (i in 0 until value.length()) {
                            add(fromJsonValue(value.get(i)))
                        }
                    }
                }
                else -> {
                    value
                }
            }
        }

        private fun toJsonValue(value: Any?): Any? {
            return when (value) {
                null -> {
                    null
                }
                is Map<*, *> -> {
                    val json = JSONObject()
                    for ((k, v) in value) {
                        // Entries whose key is not a String are dropped, since JSONObject keys
                        // must be strings.
                        when (k) {
                            is String -> json.put(k, toJsonValue(v))
                        }
                    }
                    json
                }
                is List<*> -> {
                    val array = JSONArray()
                    for (v in value) {
                        array.put(toJsonValue(v))
                    }
                    array
                }
                else ->
                    value
            }
        }
    }


    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("event_name", eventName)
        json.put("time", time)
        // A null property map leaves out the event_properties key entirely, and fromJson reads
        // that back as null.
        if (eventProperties != null) {
            val propertiesJson = JSONObject()
            for ((key, value) in eventProperties) {
                propertiesJson.put(key, toJsonValue(value))
            }
            json.put("event_properties", propertiesJson)
        }
        return json
    }

    fun toJsonString(): String {
        return toJsonObject().toString()
    }

}
