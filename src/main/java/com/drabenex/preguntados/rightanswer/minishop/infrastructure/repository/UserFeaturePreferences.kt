/*
 * Implements FeaturePreferences over SharedPreferences, keeping each user's values apart. Every
 * key is upper-cased with Locale.ROOT and prefixed with the user id. For example, user 42 and key
 * "seen" map to "42_SEEN". Keys differing only in case therefore share one entry.
 */
package com.drabenex.preguntados.rightanswer.minishop.infrastructure.repository

import android.content.SharedPreferences
import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences
import java.util.Locale

class UserFeaturePreferences(private val preferences: SharedPreferences, private val userId: Long) : FeaturePreferences {

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a read
     * right after put sees the new value.
     */
    override fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(buildKey(key), value).apply()
    }

    override fun put(key: String, value: Long) {
        preferences.edit().putLong(buildKey(key), value).apply()
    }

    // Scopes the preference key to the current user
    private fun buildKey(key: String) = "${userId}_${key.uppercase(Locale.ROOT)}"

    /**
     * Missing entries read as false for Boolean values and as 0 for Long values, so an unset flag
     * and one explicitly set to false look the same.
     */
    override fun getBoolean(key: String) =
        preferences.getBoolean(buildKey(key), DEFAULT_BOOLEAN)

    override fun getLong(key: String) =
        preferences.getLong(buildKey(key), DEFAULT_LONG)

    companion object {
        private const val DEFAULT_BOOLEAN = false
        private const val DEFAULT_LONG = 0L
    }
}
