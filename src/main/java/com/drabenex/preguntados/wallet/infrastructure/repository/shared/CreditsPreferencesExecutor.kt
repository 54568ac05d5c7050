package com.drabenex.preguntados.wallet.infrastructure.repository.shared

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

class CreditsPreferencesExecutor(context: Context, private val userProvider: () -> Long) : PreferencesExecutor {

    private var preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences("credits_preferences", Context.MODE_PRIVATE)
    }

    override fun get(key: String): Long {
        return preferences.getLong(buildKey(key), DefaultCurrencyAmount)
    }

    override fun put(key: String, amount: Long) {
        preferences.edit().putLong(buildKey(key), amount).apply()
    }

    /**
     * Scopes the key to the user and upper-cases it with the root locale. For example, user 42
     * with key "credits" gives "42_CREDITS".
     */
    fun buildKey(key: String): String {
        return userProvider().toString() + "_" + key.uppercase(Locale.ROOT)
    }

    companion object {
        private const val DefaultCurrencyAmount = 0L
    }
}
