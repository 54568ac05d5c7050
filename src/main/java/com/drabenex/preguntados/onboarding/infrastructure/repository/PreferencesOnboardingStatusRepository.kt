/*
 * Stores one onboarding status per user as Gson JSON in a private SharedPreferences file. The key
 * is the id that getUserId returns at each call. put serializes and writes the status, get reads
 * and parses it, and clear removes that user's entry.
 */
package com.drabenex.preguntados.onboarding.infrastructure.repository

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.preguntados.onboarding.domain.model.OnboardingStatus
import com.drabenex.preguntados.onboarding.domain.repository.OnboardingStatusRepository
import com.google.gson.Gson

class PreferencesOnboardingStatusRepository(context: Context, private val getUserId: () -> String) :
    OnboardingStatusRepository {

    private companion object {
        const val PREFERENCES_NAME = "onboarding_status"

        fun openSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Opened lazily on first access, so building the repository does not touch the preferences
     * file.
     */
    val sharedPreferences: SharedPreferences by lazy { openSharedPreferences(context) }

    override fun clear() {
        val sharedPreferences = sharedPreferences
        sharedPreferences.edit().apply {
            remove(getUserId())
            apply()
        }
    }

    override fun get(): OnboardingStatus? {
        // Any read or parse failure yields null. A missing key gives null JSON to Gson, which also
        // returns null.
        return runCatching {
            val json = sharedPreferences.getString(getUserId(), null)
            Gson().fromJson(json, OnboardingStatus::class.java)
        }.getOrNull()
    }

    override fun put(status: OnboardingStatus) {
        val json = Gson().toJson(status)
        val sharePreferences = sharedPreferences
        sharePreferences.edit().run {
            putString(getUserId(), json.toString())
            apply()
        }
    }
}
