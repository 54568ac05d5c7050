/*
 * Stores long amounts in the private "credits_preferences" file, scoped per user. Each get or put
 * asks userProvider for the current user id and prefixes it to the uppercased key.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared

import android.content.Context
import android.content.SharedPreferences

import java.util.Locale

class CreditsPreferencesExecutor(
    context: Context,
    private val userProvider: () -> Long
) : PreferencesExecutor {

    companion object {
        /**
         * get returns 0 when no value has been stored yet for that user and key.
         */
        private const val DefaultCurrencyAmount = 0L
    }

    private var preferences: SharedPreferences =
        context.getSharedPreferences("credits_preferences", Context.MODE_PRIVATE)

    /**
     * User 42 and key "coins" give "42_COINS"; Locale.ROOT keeps the uppercasing independent of
     * the device language.
     */
    private fun Long.buildKey(key: String): String {
        return "$this" + "_" + key.uppercase(Locale.ROOT)
    }

    override fun get(key: String): Long =
        preferences.getLong(userProvider().buildKey(key), DefaultCurrencyAmount)

    /**
     * apply writes to disk asynchronously, but later get calls on these preferences already see
     * the new value in memory.
     */
    override fun put(key: String, amount: Long) =
        preferences.edit().putLong(userProvider().buildKey(key), amount).apply()
}
