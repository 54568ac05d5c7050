/*
 * Keeps the server base URL in private shared preferences and derives the REST and WebSocket
 * addresses from it. setServerUrl stores the value under one key. getRestUrl reads it back and
 * falls back to the production constant when nothing is stored. getSocketUrl converts that result
 * to a ws or wss scheme.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.config

import android.content.Context

object ElreRioConnectionConfiguration {

    @JvmStatic
    fun setServerUrl(context: Context, newServerUrl: String) {
        val preferences = getElreRioPreferences(context)
        val editor = preferences.edit()
        editor.putString(urlKey, newServerUrl)
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a getRestUrl call made right after already sees the new URL.
        editor.apply()
    }

    fun getRestUrl(context: Context): String =
        if (isProduction()) {
            // The stored URL (setServerUrl: the debug screen's setting, or a run's) is used in production too.
            getElreRioPreferences(context).getString(urlKey, PROD_SERVER_URL)!!
        } else {
            // This branch runs only when isProduction returns false; defaultDebugServerUrl equals
            // PROD_SERVER_URL, so both branches fall back to the same address.
            getElreRioPreferences(context).getString(urlKey, defaultDebugServerUrl)!!
        }

    fun getSocketUrl(context: Context): String =
        toWebSocketUrl(getRestUrl(context))

    fun isProduction() = true

    fun getElreRioPreferences(context: Context) =
        context.getSharedPreferences(elreRioSharedPreferencesName, Context.MODE_PRIVATE)

    // Turns an http(s) url into the matching ws(s) url
    fun toWebSocketUrl(url: String) =
        if (url.startsWith("https"))
            url.replace("https", "wss")
        else url.replace("http", "ws")

    const val TEST_SERVER_URL = "https://elrerio.stg.example"
    const val PROD_SERVER_URL = "https://elrerio.prod.example"
    const val DEV_SERVER_URL = "https://elrerio.dev.example"
    private const val defaultDebugServerUrl = PROD_SERVER_URL
    private const val elreRioSharedPreferencesName = "PIC_DUEL"
    private const val urlKey = "PIC_DUEL_SERVER_URL"
}
