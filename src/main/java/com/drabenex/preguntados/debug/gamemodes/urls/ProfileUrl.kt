/*
 * Switches the profile connection between proxy and environment URLs. Its environment URLs equal
 * ClassicUrl's, but the choice is stored separately: under urlKey in the private PROFILE
 * preferences and in ProfileConnectionProperties. saveProxy only updates the latter, and getUrl
 * answers prodServerUrl.
 */
package com.drabenex.preguntados.debug.gamemodes.urls

import android.content.Context
import androidx.core.content.edit
import com.drabenex.preguntados.debug.gamemodes.Environment
import com.drabenex.preguntados.profile.infrastructure.connection.ProfileConnectionProperties

class ProfileUrl(private val context: Context) : GameModeUrl() {

    override val devServerUrl = "https://api.dev.game.example/api"
    override val testServerUrl = "https://api.stg.game.example/api"
    override val prodServerUrl = "https://api.prod.game.example/api"

    /**
     * The key that getUrl and setUrlForEnvironment share inside the PROFILE preferences file.
     */
    private val urlKey = "PROFILE_DEBUG_URL_V1"

    override fun saveProxy() {
        proxyUrl?.let {
            ProfileConnectionProperties.setServerUrl(context, it)
        }
    }

    override fun getUrl(): String {
        return if (isProductionMode()) {
            prodServerUrl
        } else {
            val prefs = context.getSharedPreferences("PROFILE", Context.MODE_PRIVATE)
            prefs.getString(urlKey, prodServerUrl)!!
        }
    }

    override fun setUrlForEnvironment(environment: Environment) {
        val environmentUrl = getUrlForEnvironment(environment)
        val prefs = context.getSharedPreferences("PROFILE", Context.MODE_PRIVATE)
        // The androidx edit helper applies asynchronously by default.
        prefs.edit {
            putString(urlKey, environmentUrl)
        }
        ProfileConnectionProperties.setServerUrl(context, environmentUrl)
    }

}
