/*
 * Converts between Gson arrays and Kotlin collections. The collect functions keep only the
 * elements that the JsonElements.kt helpers can convert. Parsing and building produce a JsonArray
 * from text or from a collection.
 */
package app.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

fun JsonArray.isNotEmpty(): Boolean = !isEmpty

/**
 * Appends to destination instead of replacing its contents and returns that same list, so any
 * items already in it are kept.
 */
fun JsonArray.collectJsonObjects(destination: MutableList<JsonObject>): List<JsonObject> {
    forEach { element ->
        element.getAsJsonObjectOrNull()?.let(destination::add)
    }
    return destination
}

fun JsonArray.collectLongs(destination: MutableList<Long>): List<Long> {
    forEach { element ->
        element.getAsLongOrNull()?.let(destination::add)
    }
    return destination
}

fun JsonArray.collectStrings(destination: MutableList<String>): List<String> {
    forEach { element ->
        element.getAsStringOrNull()?.let(destination::add)
    }
    return destination
}

fun String.parseJsonArray(): JsonArray? {
    return try {
        // Returns null both when the text is not valid JSON and when it parses to something other
        // than an array, because asJsonArray then throws.
        JsonParser.parseString(this).asJsonArray
    } catch (_: Exception) {
        null
    }
}

fun Collection<*>.toJsonArray(): JsonArray {
    val json = com.google.gson.JsonArray()
    // Values of any other type, including null, are left out, so the result can be shorter than
    // the collection.
    forEach { value ->
        when (value) {
            is Char -> {
                json.add(value)
            }
            is String -> {
                json.add(value)
            }
            is Number -> {
                json.add(value)
            }
            is Boolean -> {
                json.add(value)
            }
            is JsonElement -> {
                json.add(value)
            }
        }
    }
    return json
}
