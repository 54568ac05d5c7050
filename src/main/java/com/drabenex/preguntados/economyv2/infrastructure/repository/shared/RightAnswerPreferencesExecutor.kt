/*
 * Works the same way as the credits executor but is backed by "right_answer_preferences". Keys are
 * prefixed with the user id from userProvider, and missing values read as 0.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared

import java.util.Locale
import android.content.Context
import android.content.SharedPreferences

class RightAnswerPreferencesExecutor(
    context: Context,
    private val userProvider: () -> Long
) : PreferencesExecutor {

    companion object {
        private const val DefaultCurrencyAmount = 0L
    }

    private var preferences: SharedPreferences =
        context.getSharedPreferences("right_answer_preferences", Context.MODE_PRIVATE)

    override fun get(key: String): Long =
        preferences.getLong(buildUserPreferenceKey(key), DefaultCurrencyAmount)

    override fun put(key: String, value: Long) {
        // apply() writes to disk in the background, but a get on this instance right after put
        // already returns the new value.
        preferences.edit().putLong(buildUserPreferenceKey(key), value).apply()
    }

    private fun buildUserPreferenceKey(key: String): String =
        "${userProvider()}_${key.uppercase(Locale.ROOT)}"

}
