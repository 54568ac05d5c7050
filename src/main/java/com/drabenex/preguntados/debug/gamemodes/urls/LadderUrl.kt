/*
 * Switches the TreasureMine connection used for the ladder mode between proxy and environment
 * URLs. setUrlForEnvironment stores the URL under urlKey in the private LADDER preferences and
 * hands it to TreasureMineConnectionConfiguration, while saveProxy only hands over the proxy.
 * getUrl answers prodServerUrl because isProductionMode is fixed to true.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import android.content.Context
import androidx.core.content.edit
import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.preguntados.treasuremine.infrastructure.config.TreasureMineConnectionConfiguration

class LadderUrl(private val context: Context) : GameModeUrl() {

    override val devServerUrl = "https://treasure-mine.dev.game.example"
    override val testServerUrl = "https://treasure-mine.stg.game.example"
    override val prodServerUrl = "https://treasure-mine.prod.game.example"

    /**
     * The key that getUrl and setUrlForEnvironment share inside the LADDER preferences file.
     */
    private val urlKey = "LADDER_SERVER_URL"

    override fun saveProxy() {
        proxyUrl?.let {
            TreasureMineConnectionConfiguration.setServerUrl(context, it)
        }
    }

    override fun getUrl(): String {
        return if (isProductionMode()) {
            prodServerUrl
        } else {
            val prefs = context.getSharedPreferences("LADDER", Context.MODE_PRIVATE)
            prefs.getString(urlKey, prodServerUrl)!!
        }
    }

    override fun setUrlForEnvironment(environment: Environment) {
        val environmentUrl = getUrlForEnvironment(environment)
        val prefs = context.getSharedPreferences("LADDER", Context.MODE_PRIVATE)
        // The androidx edit helper applies asynchronously by default.
        prefs.edit {
            putString(urlKey, environmentUrl)
        }
        TreasureMineConnectionConfiguration.setServerUrl(context, environmentUrl)
    }

}
