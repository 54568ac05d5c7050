/*
 * Base for the per-mode URL handlers. Each subclass supplies three environment URLs and decides
 * where its choices are stored. proxyUrl is in-memory state: set it, then call saveProxy.
 * cleanProxy clears the field without undoing what was saved.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import com.drabenex.preguntados.debug.gamemodes.Environment

abstract class GameModeUrl {

    abstract val devServerUrl: String
    abstract val testServerUrl: String
    abstract val prodServerUrl: String
    abstract fun getUrl(): String

    var proxyUrl: String? = null

    /**
     * Maps each Environment to the subclass's URL; for example, TEST on ClassicUrl yields its stg
     * address.
     */
    fun getUrlForEnvironment(environment: Environment): String {
        return when (environment) {
            Environment.DEV -> devServerUrl
            Environment.TEST -> testServerUrl
            Environment.PROD -> prodServerUrl
        }
    }

    // Always true, so stored debug URLs are ignored and production URLs are used
    fun isProductionMode() = true

    abstract fun saveProxy()
    abstract fun setUrlForEnvironment(environment: Environment)

    fun cleanProxy() {
        proxyUrl = null
    }

    fun hasProxy(): Boolean {
        return proxyUrl != null
    }

}
