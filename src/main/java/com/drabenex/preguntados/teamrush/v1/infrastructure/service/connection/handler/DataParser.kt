package com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Reads a message's data element as an instance of clazz.
 */
class DataParser<T>(private val gson: Gson, private val clazz: Class<T>) {

    fun parseData(data: JsonElement): T = gson.fromJson(data, clazz)
}
