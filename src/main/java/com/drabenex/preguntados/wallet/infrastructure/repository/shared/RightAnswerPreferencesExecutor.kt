/*
 * Stores right-answer amounts in their own preferences file, with keys scoped to the current user.
 */
package com.drabenex.preguntados.wallet.infrastructure.repository.shared

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

class RightAnswerPreferencesExecutor(context: Context, private val userProvider: () -> Long) : PreferencesExecutor {

    private var preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences("right_answer_preferences", Context.MODE_PRIVATE)
    }

    /**
     * Returns 0 when nothing has been stored for the key.
     */
    override fun get(key: String): Long {
        return preferences.getLong(buildKey(key), DEFAULT_CURRENCY_AMOUNT)
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background.
     */
    override fun put(key: String, amount: Long) {
        preferences.edit().putLong(buildKey(key), amount).apply()
    }

    /**
     * For example, user 7 with key "right_answer" gives "7_RIGHT_ANSWER". Locale.ROOT keeps the
     * result the same on every device locale.
     */
    private fun buildKey(key: String): String {
        return userProvider().toString() + "_" + key.uppercase(Locale.ROOT)
    }

    companion object {
        private const val DEFAULT_CURRENCY_AMOUNT = 0L
    }
}
