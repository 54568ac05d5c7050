/*
 * Stores feature flags and counters in a concurrent map that lives only as long as this object. A
 * missing key reads as false or 0.
 */
package com.drabenex.preguntados.triviathon.utils.preferences

import java.util.concurrent.ConcurrentHashMap

class InMemoryFeaturePreferences : FeaturePreferences {
    private val preferences: MutableMap<String, Any> = ConcurrentHashMap()

    override fun getBoolean(key: String): Boolean {
        // If a key was stored as a Long, this cast throws ClassCastException.
        return (preferences[key] ?: false) as Boolean
    }

    override fun getLong(key: String): Long {
        return (preferences[key] ?: 0L) as Long
    }

    override fun put(key: String, value: Long) {
        preferences[key] = value
    }

    override fun put(key: String, value: Boolean) {
        preferences[key] = value
    }

}
