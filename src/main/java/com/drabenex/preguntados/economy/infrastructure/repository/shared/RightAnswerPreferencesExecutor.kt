/*
 * Keeps per-user long counters in the private "right_answer_preferences" file, using the same key
 * scheme as CreditsPreferencesExecutor. userProvider is called on every access, so the keys follow
 * whichever user is current at call time.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared

import android.content.Context
import android.content.SharedPreferences

import java.util.Locale

class RightAnswerPreferencesExecutor(
    context: Context,
    private val userProvider: () -> Long
) : PreferencesExecutor {

    companion object {
        /**
         * Counters that were never stored read as 0.
         */
        private const val DefaultCurrencyAmount = 0L
    }

    private var preferences: SharedPreferences =
        context.getSharedPreferences("right_answer_preferences", Context.MODE_PRIVATE)

    /**
     * Keys are built as user id, underscore, uppercased key; for example, user 7 with "answers"
     * becomes "7_ANSWERS".
     */
    private fun Long.buildKey(key: String): String {
        return "$this" + "_" + key.uppercase(Locale.ROOT)
    }

    override fun get(key: String): Long {
        return preferences.getLong(userProvider().buildKey(key), DefaultCurrencyAmount)
    }

    override fun put(key: String, amount: Long) {
        preferences.edit().putLong(userProvider().buildKey(key), amount).apply()
    }
}
