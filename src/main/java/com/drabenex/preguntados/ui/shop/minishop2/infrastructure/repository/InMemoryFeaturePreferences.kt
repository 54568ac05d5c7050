/*
 * Keeps feature preferences in a process-local concurrent map, so values are lost when the process
 * ends.
 */
package com.drabenex.preguntados.ui.shop.minishop2.infrastructure.repository

import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences
import java.util.concurrent.ConcurrentHashMap

class InMemoryFeaturePreferences : FeaturePreferences {
    private val preferences: MutableMap<String, Any> = ConcurrentHashMap()

    override fun put(key: String, value: Long) {
        preferences[key] = value
    }

    override fun put(key: String, value: Boolean) {
        preferences[key] = value
    }

    /**
     * A missing key reads as false; a key stored as a Long fails the cast.
     */
    override fun getBoolean(key: String): Boolean = (preferences[key] ?: false) as Boolean

    /**
     * A missing key reads as 0L; a key stored as a Boolean fails the cast.
     */
    override fun getLong(key: String): Long = (preferences[key] ?: 0L) as Long
}
