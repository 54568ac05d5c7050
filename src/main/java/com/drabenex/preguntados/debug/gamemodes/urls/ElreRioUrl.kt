/*
 * Switches the ElreRio connection between proxy and environment URLs. setUrlForEnvironment stores
 * the chosen URL under urlKey in the private PIC_DUEL preferences and passes it to
 * ElreRioConnectionConfiguration, while saveProxy only passes the proxy on. getUrl answers
 * prodServerUrl because isProductionMode is fixed to true.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import android.content.Context
import androidx.core.content.edit
import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.preguntados.elrerio.connection.infrastructure.config.ElreRioConnectionConfiguration

class ElreRioUrl(private val context: Context) : GameModeUrl() {

    override val devServerUrl = "https://elrerio.dev.game.example"
    override val testServerUrl = "https://elrerio.stg.game.example"
    override val prodServerUrl = "https://elrerio.prod.game.example"

    /**
     * The key that getUrl and setUrlForEnvironment share inside the PIC_DUEL preferences file.
     */
    private val urlKey = "PIC_DUEL_SERVER_URL"

    override fun saveProxy() {
        proxyUrl?.let {
            ElreRioConnectionConfiguration.setServerUrl(context, it)
        }
    }

    override fun getUrl(): String {
        return if (isProductionMode()) {
            prodServerUrl
        } else {
            val prefs = context.getSharedPreferences("PIC_DUEL", Context.MODE_PRIVATE)
            prefs.getString(urlKey, prodServerUrl)!!
        }
    }

    override fun setUrlForEnvironment(environment: Environment) {
        val environmentUrl = getUrlForEnvironment(environment)
        val prefs = context.getSharedPreferences("PIC_DUEL", Context.MODE_PRIVATE)
        // The androidx edit helper applies asynchronously by default.
        prefs.edit {
            putString(urlKey, environmentUrl)
        }
        ElreRioConnectionConfiguration.setServerUrl(context, environmentUrl)
    }

}
