/*
 * Typed key-value bag carried by events. Each put overload writes into a private mutable copy of
 * the constructor map, and each getter reads the key back as its type, returning null when the key
 * is absent.
 */
package com.drabenex.preguntados.eventbus.core

@Suppress("UNCHECKED_CAST")
class EventBusPayload(map: Map<String, Any> = mapOf()) {

    /**
     * This is a copy, so later puts never change the map the caller passed in.
     */
    private val map =  map.toMutableMap()
    /**
     * Returns the live internal map, not a snapshot.
     */
    val allValues get() = map

    fun put(key: String, value: String) { map[key] = value }

    fun getString(key: String): String? = map[key] as String?

    fun put(key: String, value: Long) { map[key] = value }

    /**
     * Parses via toString, so a stored Int 5 or String "5" both give 5L; a non-numeric string
     * throws NumberFormatException.
     */
    fun getLong(key: String): Long? = map[key]?.toString()?.toLong()

    fun put(key: String, value: Int) { map[key] = value }


    /**
     * This getter and the ones below use direct casts, so a value of another type under the key
     * throws ClassCastException instead of returning null.
     */
    fun getInt(key: String): Int? = map[key] as Int?

    fun put(key: String, value: Float) { map[key] = value }

    fun getFloat(key: String): Float? = map[key] as Float?

    fun put(key: String, value: Double) { map[key] = value }

    fun getDouble(key: String): Double? = map[key] as Double?

    fun put(key: String, value: Boolean) { map[key] = value }

    fun getBoolean(key: String): Boolean? = map[key] as Boolean?

    fun put(key: String, value: List<String>) { map[key] = value }

    fun getStringList(key: String): List<String>? = map[key] as List<String>?

    override fun toString(): String {
        return map.toString()
    }

    /**
     * Two payloads are equal when their maps hold the same entries, which EventBusEvent's
     * data-class equality relies on.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EventBusPayload
        if (map != other.map) return false
        return true
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }


}
