/*
 * Holds the server URL constants and reads and writes a URL override kept in the private
 * SURVIVAL_ARENA shared preferences. setServerUrl stores the override, getRestUrl reads it back
 * with the production URL as the fallback, and getSocketUrl turns that REST URL into a WebSocket
 * one through toWebSocketUrl, so both addresses follow the same stored setting.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.connection

import android.content.Context

object SurvivalArenaConnectionProperties {

    const val prodServerUrl = "https://survival-arena.prod.example"
    private const val defaultDebugServerUrl = prodServerUrl
    /**
     * Preference key used by both setServerUrl and getRestUrl; both must use this key and the
     * SURVIVAL_ARENA file, or a stored URL is not read back.
     */
    private const val urlKey = "SURVIVAL_ARENA_DEBUG_URL_V1"
    const val devServerUrl = "https://survival-arena.dev.example"
    const val testServerUrl = "https://survival-arena.stg.example"

    @JvmStatic
    fun setServerUrl(context: Context, newUrl: String) {
        val preferences =
            context.getSharedPreferences("SURVIVAL_ARENA", Context.MODE_PRIVATE)
                .edit()
        preferences.putString(urlKey, newUrl)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getRestUrl already sees the new URL.
        preferences.apply()
    }

    fun isProductionServer(): Boolean {
        return true
    }

    fun getRestUrl(context: Context): String {
        // The stored URL (setServerUrl: the debug screen's setting, or a run's) is used in production too.
        if (isProductionServer())
            return context.getSharedPreferences("SURVIVAL_ARENA", Context.MODE_PRIVATE).getString(urlKey, prodServerUrl)!!

        val preferences = context.getSharedPreferences("SURVIVAL_ARENA", Context.MODE_PRIVATE)

        return preferences.getString(urlKey, defaultDebugServerUrl)!!
    }


    fun getSocketUrl(context: Context): String {
        return toWebSocketUrl(getRestUrl(context))
    }

    /**
     * Chooses by prefix: for a URL starting with https, "https" is replaced by "wss"; otherwise
     * "http" is replaced by "ws". An http URL therefore becomes ws, and an https one becomes wss.
     */
    fun toWebSocketUrl(url: String): String {
        return if (url.startsWith("https"))
            url.replace("https", "wss")
        else
            url.replace("http", "ws")
    }

}
