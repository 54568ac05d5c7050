package com.amazonaws.ivs.chat.messaging.parser

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * JSON parser for converting between Kotlin objects and JSON strings.
 */
internal object JsonParser {

    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        .create()

    /**
     * Parses a JSON string to an object of the given type.
     *
     * @param request The JSON string to be parsed.
     * @param classOfT The class of the desired object.
     * @return The parsed object of the specified type.
     */
    fun <T> fromJson(request: String, classOfT: Class<T>): T {
        // Malformed JSON throws JsonSyntaxException.
        return gson.fromJson(request, classOfT)
    }

    /**
     * Converts an object to its JSON string representation.
     */
    fun toJson(request: Any): String {
        return gson.toJson(request)
    }
}
