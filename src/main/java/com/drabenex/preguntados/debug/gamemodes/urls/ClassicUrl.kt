/*
 * Points the classic game's API base URL at a proxy or an environment by writing it into the
 * injected URLManager. getUrl returns prodServerUrl because isProductionMode is fixed to true.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.tools.api.datasource.URLManager

class ClassicUrl(private val urlManager: URLManager) : GameModeUrl() {

    override val devServerUrl = "https://api.dev.game.example/api"
    override val testServerUrl = "https://api.stg.game.example/api"
    override val prodServerUrl = "https://api.prod.game.example/api"

    override fun saveProxy() {
        proxyUrl?.let {
            urlManager.setBaseURL(it)
        }
    }

    override fun getUrl(): String {
        return if (isProductionMode()) {
            prodServerUrl
        } else {
            urlManager.getBaseURL()!!
        }
    }

    /**
     * saveProxy writes to the same URLManager base URL, so whichever of the two calls runs last
     * decides the URL in use.
     */
    override fun setUrlForEnvironment(environment: Environment) {
        urlManager.setBaseURL(getUrlForEnvironment(environment))
    }

}
