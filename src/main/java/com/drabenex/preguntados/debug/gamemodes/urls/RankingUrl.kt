/*
 * Switches the ranking connection between proxy and environment URLs. setUrlForEnvironment stores
 * the URL under urlKey in the private RANKING preferences and passes it to
 * RankingConnectionProperties, while saveProxy only passes the proxy on. getUrl answers
 * prodServerUrl because isProductionMode is fixed to true.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import android.content.Context
import androidx.core.content.edit
import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.preguntados.ranking.common.infrastructure.connection.RankingConnectionProperties

class RankingUrl(private val context: Context) : GameModeUrl() {

    /**
     * The key that getUrl and setUrlForEnvironment share inside the RANKING preferences file.
     */
    private val urlKey = "RANKING_DEBUG_URL_V2"

    override val devServerUrl: String = "https://ranking.dev.game.example"
    override val testServerUrl: String = "https://ranking.stg.game.example"
    override val prodServerUrl: String = "https://ranking.prod.game.example"

    override fun saveProxy() {
        proxyUrl?.let {
            RankingConnectionProperties.setServerUrl(context, it)
        }
    }

    override fun getUrl(): String {
        return if (isProductionMode()) {
            prodServerUrl
        } else {
            val prefs = context.getSharedPreferences("RANKING", Context.MODE_PRIVATE)
            prefs.getString(urlKey, prodServerUrl)!!
        }
    }

    override fun setUrlForEnvironment(environment: Environment) {
        val environmentUrl = getUrlForEnvironment(environment)
        val prefs = context.getSharedPreferences("RANKING", Context.MODE_PRIVATE)
        // The androidx edit helper applies asynchronously by default.
        prefs.edit {
            putString(urlKey, environmentUrl)
        }
        RankingConnectionProperties.setServerUrl(context, environmentUrl)
    }

}
