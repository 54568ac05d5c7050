/*
 * Keeps the game server address in the private "TUG_OF_WAR" preferences file. setServerUrl stores
 * it under one key, getRestUrl reads it back with the production address as default, and
 * getSocketUrl derives the WebSocket form from that same value.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.connection

import android.content.Context

object TugOfWarConnectionProperties {

    private const val defaultDebugServerUrl = "https://prod.game.example"

    const val devServerUrl = "https://dev.game.example"
    const val testServerUrl = "https://stg.game.example"
    const val prodServerUrl = "https://prod.game.example"

    private const val urlKey = "TUG_OF_WAR_URL_V1"

    /**
     * Editor.apply() updates the in-memory preferences at once and writes to disk in the
     * background, so the next getRestUrl call already sees newUrl.
     */
    @JvmStatic
    fun setServerUrl(context: Context, newUrl: String) {
        context.getSharedPreferences("TUG_OF_WAR", Context.MODE_PRIVATE).edit().apply {
            putString(urlKey, newUrl)
            apply()
        }
    }

    /* URL Utils */

    private fun String.toWebSocketUrl(): String {
        // Swaps the scheme for its WebSocket form: https becomes wss, and plain http becomes ws.
        return if (startsWith("https")) replace("https", "wss") else replace("http", "ws")
    }

    /* IS Prod Server */

    fun isProdServer() = true

    fun getRestUrl(context: Context): String =
        if (isProdServer()) {
            // The stored URL (setServerUrl: the debug screen's setting, or a run's) is used in production too.
            context.getSharedPreferences("TUG_OF_WAR", Context.MODE_PRIVATE).getString(urlKey, prodServerUrl)!!
        } else {
            context.getSharedPreferences("TUG_OF_WAR", Context.MODE_PRIVATE).getString(urlKey, defaultDebugServerUrl)!!
        }

    fun getSocketUrl(context: Context): String = getRestUrl(context).toWebSocketUrl()
}
