/*
 * Chooses the ranking server base URL and stores a debug override in the private "RANKING"
 * preferences file under one key. getRestUrl reads what setServerUrl writes and falls back to the
 * prod URL when nothing is stored.
 */
package com.drabenex.preguntados.ranking.common.infrastructure.connection

import android.content.Context

object RankingConnectionProperties {

    const val devServerUrl = "https://ranking-dev.example"
    const val testServerUrl = "https://ranking-stg.example"
    const val prodServerUrl = "https://ranking-prod.example"
    private val defaultDebugServerUrl = prodServerUrl
    private const val urlKey: String = "RANKING_DEBUG_URL_V2"

    // Always treated as a production build, so the debug URL is never read
    fun isProduction(): Boolean = true

    fun getRestUrl(context: Context): String =
            if (isProduction())
                prodServerUrl
            else
                context.getSharedPreferences("RANKING", Context.MODE_PRIVATE).getString(urlKey, defaultDebugServerUrl)!!

    @JvmStatic
    fun setServerUrl(context: Context, newUrl: String) {
        val editor = context.getSharedPreferences("RANKING", Context.MODE_PRIVATE).edit()
        editor.putString(urlKey, newUrl)
        // apply updates memory at once and writes to disk in the background, so a write failure is
        // not reported here.
        editor.apply()
    }
}
