/*
 * Converts a JSON tree into an instance of the given class with Gson; `parseData` only delegates
 * to `fromElement`.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler

import com.google.gson.Gson
import com.google.gson.JsonElement

class DataParser<T>(private val gson: Gson, private val clazz: Class<T>) {
    fun fromElement(element: JsonElement) = gson.fromJson(element, clazz)

    fun parseData(data: JsonElement): T {
        return data.let {
            fromElement(it)
        }
    }
}
