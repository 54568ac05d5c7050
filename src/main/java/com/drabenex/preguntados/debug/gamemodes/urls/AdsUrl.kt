/*
 * Routes the ads module's server choice through AdsModule. Proxy and environment URLs are both
 * stored with AdsModule.saveUrl, and getUrl reads back AdsModule.getHostname instead of any local
 * field.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import com.drabenex.ads.AdsModule
import com.drabenex.preguntados.debug.gamemodes.Environment

class AdsUrl() : GameModeUrl() {

    override val devServerUrl = ""
    override val testServerUrl = ""
    override val prodServerUrl = ""

    /**
     * Does nothing while proxyUrl is null.
     */
    override fun saveProxy() {
        proxyUrl?.let {
            saveUrl(it)
        }
    }

    fun saveUrl(serverUrl: String) {
        AdsModule.saveUrl(serverUrl)
    }

    override fun getUrl(): String {
        return AdsModule.getHostname()
    }

    override fun setUrlForEnvironment(environment: Environment) {
        saveUrl(getUrlForEnvironment(environment))
    }

}
