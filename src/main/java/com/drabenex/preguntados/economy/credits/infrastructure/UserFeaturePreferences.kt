/*
 * Keeps per-user numeric and boolean values in SharedPreferences, scoping each key by user id;
 * absent keys read as 0 or false.
 */
package com.drabenex.preguntados.economy.credits.infrastructure

import java.util.Locale
import android.content.SharedPreferences

import com.drabenex.preguntados.economy.credits.domain.FeaturePreferences

class UserFeaturePreferences(
    private val preferences: SharedPreferences,
    private val userId: Long
) : FeaturePreferences {

    companion object {}

    override fun getLong(key: String): Long {
        return preferences.getLong(buildKey(key), 0L)
    }

    override fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(buildKey(key), false)
    }

    override fun put(key: String, value: Long) {
        preferences.edit().putLong(buildKey(key), value).apply()
    }

    override fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(buildKey(key), value).apply()
    }

    /**
     * Example: user 42 with key "seen" gives "42_SEEN"; the root locale keeps uppercasing the same
     * whatever the device language.
     */
    private fun buildKey(key: String): String = "$userId" + '_' + key.uppercase(Locale.ROOT)
}
