package com.drabenex.preguntados.debug.gamemodes.urls

import android.content.Context
import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.preguntados.survival.v2.infrastructure.connection.SurvivalConnectionProperties

internal class SurvivalUrl(private val context: Context) : GameModeUrl() {

    override val devServerUrl: String = "https://survival.dev.tc.triviagames.example"
    override val testServerUrl: String = "https://survival.stg.tc.triviagames.example"
    override val prodServerUrl: String = "https://survival.prod.tc.triviagames.example"

    private val urlKey = "SURVIVAL_DEBUG_URL_V1"

    /**
     * When isProductionMode() is true the stored value is ignored. Otherwise a missing key
     * falls back to the prod URL, so a fresh install reads prod and the !! does not throw.
     */
    override fun getUrl(): String = if (isProductionMode()) {
        prodServerUrl
    } else {
        context.getSharedPreferences("SURVIVAL", Context.MODE_PRIVATE)
            .getString(urlKey, prodServerUrl)!!
    }

    override fun saveProxy() {
        // With no proxy set nothing is written, and the connection keeps whatever server URL it
        // already had.
        proxyUrl?.let {
            SurvivalConnectionProperties.setServerUrl(context, it)
        }
    }

    override fun setUrlForEnvironment(environment: Environment) {
        val url = getUrlForEnvironment(environment)

        // The URL is written both here and to the connection properties, so getUrl() and the live
        // connection agree.
        context.getSharedPreferences("SURVIVAL", Context.MODE_PRIVATE).edit().apply {
            putString(urlKey, url)
            apply()
        }

        SurvivalConnectionProperties.setServerUrl(context, url)
    }
}
