/*
 * Switches the pet connection between proxy and environment URLs. setUrlForEnvironment stores the
 * URL under urlKey in the private PET preferences and passes it to PetConnectionProperties, while
 * saveProxy only passes the proxy on. getUrl answers prodServerUrl because isProductionMode is
 * fixed to true.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import android.content.Context
import androidx.core.content.edit
import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.preguntados.pet.infrastructure.connection.PetConnectionProperties

class PetUrl(private val context: Context) : GameModeUrl() {

    override val devServerUrl = "https://pet.dev.game.example"
    override val testServerUrl = "https://pet.stg.game.example"
    override val prodServerUrl = "https://pet.prod.game.example"

    /**
     * The key that getUrl and setUrlForEnvironment share inside the PET preferences file.
     */
    private val urlKey = "PET_URL_V1"

    override fun saveProxy() {
        proxyUrl?.let {
            PetConnectionProperties.setServerUrl(context, it)
        }
    }

    override fun getUrl(): String {
        return if (isProductionMode()) {
            prodServerUrl
        } else {
            val prefs = context.getSharedPreferences("PET", Context.MODE_PRIVATE)
            prefs.getString(urlKey, prodServerUrl)!!
        }
    }

    override fun setUrlForEnvironment(environment: Environment) {
        val environmentUrl = getUrlForEnvironment(environment)
        val prefs = context.getSharedPreferences("PET", Context.MODE_PRIVATE)
        // The androidx edit helper applies asynchronously by default.
        prefs.edit {
            putString(urlKey, environmentUrl)
        }
        PetConnectionProperties.setServerUrl(context, environmentUrl)
    }

}
