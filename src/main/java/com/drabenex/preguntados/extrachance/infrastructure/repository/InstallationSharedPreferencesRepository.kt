/*
 * Stores the installation timestamp in local preferences under one key. put writes the current
 * wall-clock time in milliseconds, and get reads it back as nullable.
 */
package com.drabenex.preguntados.extrachance.infrastructure.repository

import com.drabenex.preguntados.extrachance.core.repository.InstallationPreferencesRepository
import com.drabenex.preguntados.utils.preferences.LocalPreferences
import java.util.Calendar

class InstallationSharedPreferencesRepository(private val localPreferences: LocalPreferences) :
    InstallationPreferencesRepository {

    override fun get(): Long? = localPreferences.getLongPreference(USER_EXTRA_KEY, DEFAULT_VALUE).nullIfDefault()

    override fun put() = localPreferences.savePreference(USER_EXTRA_KEY, Calendar.getInstance().timeInMillis)

    /**
     * -1 is the default passed to the read, so a key that was never written comes back as null
     * instead of -1.
     */
    fun Long.nullIfDefault() = if (this == -1L) null else this

    private companion object {
        private const val DEFAULT_VALUE = -1L
        private const val USER_EXTRA_KEY = "extra_chance_installed_key"
    }
}
