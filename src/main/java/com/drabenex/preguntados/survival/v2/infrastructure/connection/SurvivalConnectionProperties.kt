package com.drabenex.preguntados.survival.v2.infrastructure.connection

import android.content.Context
import android.content.SharedPreferences

object SurvivalConnectionProperties {

    private const val urlKey = "SURVIVAL_DEBUG_URL_V1"

    const val devServerUrl = "https://survival.dev.tc.example"

    const val testServerUrl = "https://survival.stg.tc.example"

    const val prodServerUrl = "https://survival.prod.tc.example"

    private const val defaultDebugServerUrl = prodServerUrl

    // Always true, so the debug URL stored in preferences is never used
    private fun isProduction() = true

    fun getRestUrl(context: Context): String = if (isProduction()) {
        // The stored URL (setServerUrl: the debug screen's setting, or a run's) is used in production too.
        context.defaultPreferences.getString(urlKey, prodServerUrl)!!
    } else {
        // Not reached while isProduction() is true; falls back to the production URL when nothing
        // is stored.
        context.defaultPreferences
            .getString(urlKey, defaultDebugServerUrl)!!
    }

    // ONLY FOR DEBUG PURPOSES!
    @JvmStatic
    fun setServerUrl(context: Context, newUrl: String) {
        // The inner apply() commits the edit asynchronously; a read right after may race it.
        context.defaultPreferences.apply {
            edit().putString(urlKey, newUrl).apply()
        }
    }

    fun getSocketUrl(context: Context): String = getRestUrl(context).toWebSocketUrl()

    private fun String.toWebSocketUrl() = if (startsWith("https")) {
        replace("https", "wss")
    } else {
        replace("http", "ws")
    }

    /**
     * Reads and writes share the private "SURVIVAL" preferences file.
     */
    private val Context.defaultPreferences: SharedPreferences
        get() = getSharedPreferences(
            "SURVIVAL",
            Context.MODE_PRIVATE
        )
}
