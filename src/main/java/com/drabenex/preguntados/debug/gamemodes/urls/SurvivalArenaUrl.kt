/*
 * Switches the survival arena connection between proxy and environment URLs. setUrlForEnvironment
 * stores the URL under urlKey in the private SURVIVAL_ARENA preferences and hands it to
 * SurvivalArenaConnectionProperties, while saveProxy only hands over the proxy. getUrl answers
 * prodServerUrl because isProductionMode is fixed to true.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import android.content.Context
import androidx.core.content.edit
import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.preguntados.survivalarena.infrastructure.connection.SurvivalArenaConnectionProperties

class SurvivalArenaUrl(private val context: Context) : GameModeUrl() {

    /**
     * The key that getUrl and setUrlForEnvironment share inside the SURVIVAL_ARENA preferences
     * file.
     */
    private val urlKey = "SURVIVAL_ARENA_DEBUG_URL_V1"

    override val devServerUrl = "https://survival-arena.dev.game.example"
    override val testServerUrl = "https://survival-arena.stg.game.example"
    override val prodServerUrl = "https://survival-arena.prod.game.example"

    override fun saveProxy() {
        proxyUrl?.let {
            SurvivalArenaConnectionProperties.setServerUrl(context, it)
        }
    }

    override fun getUrl(): String {
        return if (isProductionMode()) {
            prodServerUrl
        } else {
            val prefs = context.getSharedPreferences("SURVIVAL_ARENA", Context.MODE_PRIVATE)
            prefs.getString(urlKey, prodServerUrl)!!
        }
    }

    override fun setUrlForEnvironment(environment: Environment) {
        val environmentUrl = getUrlForEnvironment(environment)
        val prefs = context.getSharedPreferences("SURVIVAL_ARENA", Context.MODE_PRIVATE)
        // The androidx edit helper applies asynchronously by default.
        prefs.edit {
            putString(urlKey, environmentUrl)
        }
        SurvivalArenaConnectionProperties.setServerUrl(context, environmentUrl)
    }

}
