/*
 * Supplies the base URL for the missions backend and can store an override URL in the app-private
 * "MISSIONS" SharedPreferences. setServerUrl writes the override, while getRestUrl reads it only
 * when isProduction is false.
 */
package com.drabenex.preguntados.onboarding.infrastructure.configuration

import android.content.Context
import android.content.SharedPreferences

object OnboardingConnectionConfiguration {

    const val DEV_SERVER_URL = "https://missions.dev.tc.backend.example"
    const val TEST_SERVER_URL = "https://missions.stg.tc.backend.example"
    const val PROD_SERVER_URL = "https://missions.prod.tc.backend.example"

    /**
     * This is the fallback when no override is stored, and it equals the production URL.
     */
    private const val defaultDebugServerUrl = PROD_SERVER_URL
    private const val sharedPreferencesName = "MISSIONS"
    private const val urlKey = "MISSIONS_SERVER_URL"

    @JvmStatic
    fun setServerUrl(context: Context, newSocketUrl: String) {
        val editor = loadPreferences(context).edit()
        editor.putString(urlKey, newSocketUrl)
        // apply updates the in-memory preferences at once, writes to disk in the background and
        // reports no success or failure.
        editor.apply()
    }

    fun loadPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
    }

    /**
     * Returns true, so getRestUrl returns PROD_SERVER_URL and never reads the stored override.
     */
    fun isProduction() = true

    fun getRestUrl(context: Context): String =
        if (isProduction()) PROD_SERVER_URL else {
            // Because the default is non-null, an absent key yields defaultDebugServerUrl.
            loadPreferences(context).getString(urlKey, defaultDebugServerUrl)!!
        }
}
