/*
 * Keeps per-user Long amounts in the private "credits_preferences" file. Both get and put pass
 * keys through buildUserPreferenceKey, and keys that were never set read as 0.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared

import java.util.Locale
import android.content.Context
import android.content.SharedPreferences

class CreditsPreferencesExecutor(
    context: Context,
    private val userProvider: () -> Long
) : PreferencesExecutor {

    companion object {
        private const val DefaultCurrencyAmount = 0L
    }

    private var preferences: SharedPreferences =
        context.getSharedPreferences("credits_preferences", Context.MODE_PRIVATE)

    override fun get(key: String): Long =
        preferences.getLong(buildUserPreferenceKey(key), DefaultCurrencyAmount)

    override fun put(key: String, value: Long) {
        preferences.edit().putLong(buildUserPreferenceKey(key), value).apply()
    }

    /**
     * User 42 and key "coins" give "42_COINS". userProvider runs on each call, and Locale.ROOT
     * keeps the upper-casing the same on every device locale.
     */
    private fun buildUserPreferenceKey(key: String): String =
        "${userProvider()}_${key.uppercase(Locale.ROOT)}"

}
