package com.drabenex.preguntados.treasuremine.infrastructure.config

import android.content.Context
import android.content.SharedPreferences

private const val urlKey = "TREASURE_MINE_SERVER_URL"
private const val defaultDebugServerUrl = TreasureMineConnectionConfiguration.PROD_SERVER_URL
private const val sharedPreferencesName = "TREASURE_MINE"

object TreasureMineConnectionConfiguration {
    const val TEST_SERVER_URL = "https://treasure-mine.stg.api.example"
    const val DEV_SERVER_URL = "https://treasure-mine.dev.api.example"
    const val PROD_SERVER_URL = "https://treasure-mine.prod.api.example"

    @JvmStatic
    fun setServerUrl(context: Context, newSocketUrl: String) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously,
        // reporting no failure.
        getPreferences(context).edit().apply {
            putString(urlKey, newSocketUrl)
            apply()
        }
    }

    // Always true, so the server URL stored in the preferences is never used
    val isProdEnvironment: Boolean
        get() = true

    /**
     * The stored URL (setServerUrl: the debug screen's setting, or a run's) is used in production too; without one
     * it falls back to PROD_SERVER_URL, so the result is never null.
     */
    fun getRestUrl(context: Context): String {
        return if (isProdEnvironment) getPreferences(context).getString(urlKey, PROD_SERVER_URL) ?: PROD_SERVER_URL
        else getPreferences(context).getString(urlKey, PROD_SERVER_URL) ?: PROD_SERVER_URL
    }

    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
}
