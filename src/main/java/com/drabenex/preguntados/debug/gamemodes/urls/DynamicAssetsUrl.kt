/*
 * Switches the dynamic assets server between proxy and environment URLs. setUrlForEnvironment
 * records the chosen URL under ASSETS_SERVER_URL in the private ASSETS preferences and also hands
 * it to AssetsConnectionConfiguration, while saveProxy only does the latter. getUrl answers
 * prodServerUrl, so neither stored value shows there.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import android.content.Context
import androidx.core.content.edit
import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.preguntados.dynamicassets.AssetsConnectionConfiguration

class DynamicAssetsUrl(private val context: Context) : GameModeUrl() {

    override val devServerUrl = "https://assets.dev.game.example"
    override val testServerUrl = "https://assets.stg.game.example"
    override val prodServerUrl = "https://assets.prod.game.example"

    override fun saveProxy() {
        proxyUrl?.let {
            AssetsConnectionConfiguration.setServerUrl(context, it)
        }
    }

    override fun getUrl(): String {
        return if (isProductionMode()) {
            prodServerUrl
        } else {
            val prefs = context.getSharedPreferences("ASSETS", Context.MODE_PRIVATE)
            prefs.getString("ASSETS_SERVER_URL", prodServerUrl) ?: prodServerUrl
        }
    }

    override fun setUrlForEnvironment(environment: Environment) {
        val environmentUrl = getUrlForEnvironment(environment)
        val prefs = context.getSharedPreferences("ASSETS", Context.MODE_PRIVATE)
        // The androidx edit helper applies rather than commits by default, so this preference
        // write completes asynchronously.
        prefs.edit {
            putString("ASSETS_SERVER_URL", environmentUrl)
        }
        AssetsConnectionConfiguration.setServerUrl(context, environmentUrl)
    }


}
