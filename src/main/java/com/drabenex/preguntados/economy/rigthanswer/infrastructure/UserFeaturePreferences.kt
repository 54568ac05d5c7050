/*
 * Stores per-user counters and flags in SharedPreferences by prefixing every key with one user id,
 * so entries for different users in the same preferences never collide.
 */
package com.drabenex.preguntados.economy.rigthanswer.infrastructure

import java.util.Locale
import android.content.SharedPreferences

import com.drabenex.preguntados.economy.rigthanswer.domain.FeaturePreferences

class UserFeaturePreferences(
    private val preferences: SharedPreferences,
    private val userId: Long
) : FeaturePreferences {

    companion object {}

    /**
     * Keys never written read as 0L here and as false in getBoolean.
     */
    override fun getLong(key: String): Long {
        return preferences.getLong(buildKey(key), 0L)
    }

    override fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(buildKey(key), false)
    }

    /**
     * apply() persists in the background, but later reads through the same SharedPreferences see
     * the new value at once.
     */
    override fun put(key: String, value: Long) {
        preferences.edit().putLong(buildKey(key), value).apply()
    }

    override fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(buildKey(key), value).apply()
    }

    /**
     * For example, userId 7 and key "seen" give "7_SEEN". Locale.ROOT keeps upper-casing the same
     * on every device locale, and "seen" and "Seen" share one entry.
     */
    private fun buildKey(key: String): String = "${userId}_${key.uppercase(Locale.ROOT)}"
}
