/*
 * Persists an installation time: put writes the current time in milliseconds to private
 * preferences, and get reads it back.
 */
package com.drabenex.extrachance.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.drabenex.extrachance.core.repository.InstallationPreferencesRepository
import com.drabenex.preguntados.time.Time

class InstallationSharedPreferencesRepository(context: Context) : InstallationPreferencesRepository {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun get(): Long? {
        val timestamp = prefs.getLong(INSTALLED_KEY, DEFAULT_VALUE)
        // getLong returns -1 when the key is absent, and that value is mapped to null, so get
        // stays null until put has run.
        return if (timestamp == DEFAULT_VALUE) null else timestamp
    }

    /**
     * Each call overwrites the stored time, so calling put again moves the recorded time forward
     * to now.
     */
    override fun put() {
        prefs.edit {
            putLong(INSTALLED_KEY, Time.now().timeInMillis)
        }
    }

    private companion object {
        const val INSTALLED_KEY = "extra_chance_installed_key"
        const val PREFERENCES_NAME = "extra_chance_prefs"
        const val DEFAULT_VALUE = -1L
    }
}
