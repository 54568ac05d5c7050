/*
 * Reads typed values out of Gson JsonObjects and writes Kotlin values into them. Each getter comes
 * in up to three forms: OrNull does the lookup and conversion, Or swaps a null result for a caller
 * default, and OrThrow raises MalformedDataException with a lazily built message. The map readers
 * walk every entry and keep only those that convert to the wanted type. On the write side, putIf
 * and the putIfNotEmpty helpers all go through addValue, which picks a Gson representation by
 * runtime type and recurses into maps.
 */
package app.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import exception.MalformedDataException

/**
 * The default is used whenever the OrNull lookup yields null: when the key is missing and also
 * when the value is present but can't be read as a JsonObject.
 */
fun JsonObject.getJsonObjectOr(key: String, default: JsonObject): JsonObject {
    return getJsonObjectOrNull(key) ?: default
}

fun JsonObject.getJsonObjectOrNull(key: String): JsonObject? {
    // Gson's get returns null only for an absent key; a JSON null is a JsonNull element, and it is
    // left to the conversion extension to turn that into null.
    return get(key)?.getAsJsonObjectOrNull()
}

/**
 * The message lambda runs only on failure. The default message embeds the whole object's text, so
 * it is never built when the value is found.
 */
@Throws(MalformedDataException::class)
fun JsonObject.getJsonObjectOrThrow(
    key: String,
    lazyMessage: () -> String = { missingValueMessage("JsonObject", key, this) }
): JsonObject {

    return getJsonObjectOrNull(key) ?: throw MalformedDataException(lazyMessage())
}

fun JsonObject.getLongOr(key: String, default: Long): Long {
    return getLongOrNull(key) ?: default
}

fun JsonObject.getLongOrNull(key: String): Long? {
    return get(key)?.getAsLongOrNull()
}

fun JsonObject.getStringOr(key: String, default: String): String {
    return getStringOrNull(key) ?: default
}

fun JsonObject.getStringOrNull(key: String): String? {
    return get(key)?.getAsStringOrNull()
}

fun JsonObject.getStringOrThrow(
    key: String,
    lazyMessage: () -> String = { missingValueMessage("String", key, this) }
): String {

    return getStringOrNull(key) ?: throw MalformedDataException(lazyMessage())
}

// =============================================================================================================== Parse =====
fun String.parseJsonObjectOrNull(): JsonObject? {
    // Both failure paths end in null: malformed text makes the parser throw, and well-formed text
    // that isn't an object, such as "[1,2]", makes asJsonObject throw.
    return try {
        JsonParser.parseString(this).asJsonObject
    } catch (e: Exception) {
        null
    }
}

// =============================================================================================== Get map values =====
fun JsonObject.getIntMap(): Map<String, Int> {
    val map = mutableMapOf<String, Int>()
    // Entries for which getAsIntOrNull gives null are left out, so the result can have fewer keys
    // than the object.
    this.entrySet().forEach { (key, value) ->
        map.putIfNotNull(key, value.getAsIntOrNull())
    }
    return map
}

fun JsonObject.getJsonArrayMap(): Map<String, JsonArray> {
    val map = mutableMapOf<String, JsonArray>()
    this.entrySet().forEach { (key, value) ->
        map.putIfNotNull(key, value.getAsJsonArrayOrNull())
    }
    return map
}

fun JsonObject.getJsonElementMap(): Map<String, JsonElement> {
    val map = mutableMapOf<String, JsonElement>()
    // Each value here is the element itself, so a JSON null arrives as a JsonNull instance rather
    // than a Kotlin null.
    this.entrySet().forEach { (key, value) ->
        map.putIfNotNull(key, value)
    }
    return map
}

fun Map<*, *>.toJsonObject(): JsonObject {
    val jsonObject = JsonObject()

    // Keys become strings through toString, so a null key is stored as "null". Two keys with the
    // same string form collide, and the later one replaces the earlier, because JsonObject.add
    // overwrites.
    this.forEach { (key, value) ->
        jsonObject.addValue(key.toString(), value)
    }

    return jsonObject
}

fun JsonObject.getLongMap(): Map<String, Long> {
    val map = mutableMapOf<String, Long>()
    this.entrySet().forEach { (key, value) ->
        map.putIfNotNull(key, value.getAsLongOrNull())
    }
    return map
}

fun JsonObject.getStringMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    this.entrySet().forEach { (key, value) ->
        map.putIfNotNull(key, value.getAsStringOrNull())
    }
    return map
}

private fun missingValueMessage(type: String, key: String, obj: JsonObject): String {
    return "Expected $type value with key=$key in $obj."
}

// =================================================================================================== Put values =====
fun JsonObject.putIf(key: String, value: Any?, predicate: () -> Boolean) {
    // The predicate is checked before anything is written; the value is passed on unchanged and
    // may still be skipped by addValue.
    if (predicate()) {
        addValue(key, value)
    }
}

// Values of unsupported types are silently skipped
internal fun JsonObject.addValue(key: String, value: Any?) {
    // A null value matches no branch, so nothing is written and an existing entry under the key
    // keeps its old value. Nested maps recurse through toJsonObject.
    when (value) {
        is Number    -> addProperty(key, value)
        is String    -> addProperty(key, value)
        is Boolean   -> addProperty(key, value)
        is Char      -> addProperty(key, value)
        is Collection<*> -> add(key, value.toJsonArray())
        is Map<*, *> -> add(key, value.toJsonObject())
        is JsonElement -> add(key, value)
    }
}

fun JsonObject.putIfNotEmptyString(key: String, value: String?) {
    // Both null and "" are skipped, so the key is absent rather than holding an empty string.
    putIf(key, value) { value != null && value.isNotEmpty() }
}

fun JsonObject.putIfNotEmptyCollection(key: String, value: Collection<*>?) {
    putIf(key, value) { value != null && value.isNotEmpty() }
}

fun JsonObject.putIfNotEmptyMap(key: String, value: Map<*, *>?) {
    putIf(key, value) { value != null && value.isNotEmpty() }
}

// =================================================================================================== Json objects =====
fun JsonObject.getJsonObjectListOr(key: String, default: List<JsonObject>): List<JsonObject> {
    // Only a null list triggers the default. An empty JSON array gives an empty list, not the
    // default.
    return getJsonObjectList(key) ?: default
}

fun JsonObject.getJsonObjectList(key: String): List<JsonObject>? {
    // Null comes back when the key is missing or its value isn't an array; otherwise the elements
    // are gathered into a new ArrayList owned by the caller.
    return getJsonArrayOrNull(key)?.collectJsonObjects(ArrayList())
}

// ================================================================================================== Long values =====
fun JsonObject.getLongListOr(key: String, default: List<Long>): List<Long> {
    return getLongList(key) ?: default
}

fun JsonObject.getLongList(key: String): List<Long>? {
    return getJsonArrayOrNull(key)?.collectLongs(ArrayList())
}

// ================================================================================================ String values =====
fun JsonObject.getStringListOr(key: String, default: List<String>): List<String> {
    return getStringList(key) ?: default
}

fun JsonObject.getStringList(key: String): List<String>? {
    return getJsonArrayOrNull(key)?.collectStrings(ArrayList())
}

// ================================================================================================= Boolean values =====
fun JsonObject.getBooleanOr(key: String, default: Boolean): Boolean {
    return getBooleanOrNull(key) ?: default
}

fun JsonObject.getBooleanOrNull(key: String): Boolean? {
    return get(key)?.getAsBooleanOrNull()
}

@Throws(MalformedDataException::class)
fun JsonObject.getBooleanOrThrow(
    key: String,
    lazyMessage: () -> String = { missingValueMessage("Boolean", key, this) }
): Boolean {
    return getBooleanOrNull(key) ?: throw MalformedDataException(lazyMessage())
}

// =================================================================================================== Float values =====
fun JsonObject.getDoubleOr(key: String, default: Double): Double {
    return getDoubleOrNull(key) ?: default
}

fun JsonObject.getDoubleOrNull(key: String): Double? {
    return get(key)?.getAsDoubleOrNull()
}

fun JsonObject.getFloatOrNull(key: String): Float? {
    return get(key)?.getAsFloatOrNull()
}

// ===================================================================================================== Int values =====
fun JsonObject.getIntOr(key: String, default: Int): Int {
    return getIntOrNull(key) ?: default
}

fun JsonObject.getIntOrNull(key: String): Int? {
    return get(key)?.getAsIntOrNull()
}

fun JsonObject.getIntOrThrow(
    key: String,
    lazyMessage: () -> String = { missingValueMessage("Int", key, this) }
): Int {
    return getIntOrNull(key) ?: throw MalformedDataException(lazyMessage())
}

// =================================================================================================== JsonArray ========
fun JsonObject.getJsonArrayOr(key: String, default: JsonArray): JsonArray {
    return getJsonArrayOrNull(key) ?: default
}

fun JsonObject.getJsonArrayOrNull(key: String): JsonArray? {
    return get(key)?.getAsJsonArrayOrNull()
}

fun JsonObject.getJsonElementOrNull(key: String): JsonElement? {
    // The element is returned as stored, so a JSON null comes back as JsonNull and only a missing
    // key gives null.
    return get(key)
}
