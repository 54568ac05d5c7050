/*
 * Supplies the interstitial pacing in seconds from a JSON DTO kept in the app-config shared
 * preferences, and caches it in memory after the first get. With no Context, or no stored value,
 * the result is 0.
 */
package com.drabenex.ads.interstitial.capping.infrastructure.repository

import android.content.Context
import com.drabenex.ads.interstitial.capping.domain.model.SharedPreferencesDto
import com.drabenex.ads.interstitial.capping.domain.repository.PacingConfigurationRepository
import com.google.gson.Gson

internal class AdsConfigurationPacingRepository(private val context: Context?) : PacingConfigurationRepository {
    /**
     * Null means not loaded yet; once it is set, get never reads preferences again, so later
     * changes to the stored config go unseen by this instance.
     */
    private var pacingInSeconds: Int? = null

    override fun get(): Int {
        if (pacingInSecondsContainsDefaultValue()) {
            pacingInSeconds = if (hasContext()) {
                readPacingInSeconds(context!!)
            } else {
                DEFAULT
            }
        }
        return pacingInSeconds!!
    }

    private fun pacingInSecondsContainsDefaultValue() = pacingInSeconds == null

    private fun hasContext() = context != null

    private fun readPacingInSeconds(context: Context): Int {
        val sharedPreferences = context
            .getSharedPreferences(APP_CONFIG_DTO_KEY, Context.MODE_PRIVATE)
        // The same constant names both the preferences file and the entry inside it.
        val json = sharedPreferences.getString(APP_CONFIG_DTO_KEY, null)
        val dto = Gson().fromJson(json, SharedPreferencesDto::class.java)

        return dto?.ittPacingInSeconds ?: DEFAULT
    }

    private companion object {
        const val APP_CONFIG_DTO_KEY = "com.drabenex.preguntados.APP_CONFIG"
        const val DEFAULT = 0
    }
}
