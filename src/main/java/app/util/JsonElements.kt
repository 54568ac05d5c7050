/*
 * Wraps Gson's typed accessors so that a missing or unconvertible value yields null instead of an
 * exception. It also turns elements into JSON text or an OkHttp request body. Every failed
 * conversion and every serialization is written to Logger2, so callers that skip bad elements
 * still leave a trace.
 */
package app.util

import app.log.Logger2
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun JsonElement.getAsBooleanOrNull(): Boolean? =
    try {
        asBoolean
    } catch (_: Exception) {
        Logger2.log("Expected [${Boolean::class}] value in $this.")
        null
    }

fun JsonElement.getAsDoubleOrNull(): Double? =
    try {
        asDouble
    } catch (_: Exception) {
        Logger2.log("Expected [${Double::class}] value in $this.")
        null
    }

fun JsonElement.getAsFloatOrNull(): Float? =
    try {
        asFloat
    } catch (_: Exception) {
        Logger2.log("Expected [${Float::class}] value in $this.")
        null
    }

/**
 * Gson reads a string primitive by parsing it, so "42" gives 42 while "4.2" throws and gives null.
 * A numeric 4.2 is truncated to 4 instead.
 */
fun JsonElement.getAsIntOrNull(): Int? =
    try {
        asInt
    } catch (_: Exception) {
        Logger2.log("Expected [${Int::class}] value in $this.")
        null
    }

fun JsonElement.getAsJsonArrayOrNull(): JsonArray? =
    try {
        asJsonArray
    } catch (_: Exception) {
        Logger2.log("Expected [${JsonArray::class}] value in $this.")
        null
    }

// Every JsonElement already is a JsonElement, so this never fails.
fun JsonElement.getAsJsonElementOrNull(): JsonElement? = this

/**
 * The default is used only when the element is not an object, and getAsJsonObjectOrNull still logs
 * the miss.
 */
fun JsonElement.getJsonObjectOrDefault(default: JsonObject): JsonObject = this.getAsJsonObjectOrNull() ?: default

fun JsonElement.getAsJsonObjectOrNull(): JsonObject? =
    try {
        asJsonObject
    } catch (_: Exception) {
        Logger2.log("Expected [${JsonObject::class}] value in $this.")
        null
    }

fun JsonElement.getAsLongOrNull(): Long? =
    try {
        asLong
    } catch (_: Exception) {
        Logger2.log("Expected [${Long::class}] value in $this.")
        null
    }

fun JsonElement.getAsStringOrNull(): String? =
    try {
        asString
    } catch (_: Exception) {
        Logger2.log("Expected [${String::class}] value in $this.")
        null
    }

fun JsonElement.toJsonString(): String {
    Logger2.log("toJson: $this")
    return app.connection.GsonHolder.gson.toJson(this)
}

fun JsonElement.toRequestBody(): RequestBody {
    Logger2.log("Request body: $this")
    // Serializes with the shared gson instance and labels the body as UTF-8 JSON.
    return app.connection.GsonHolder.gson.toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
}
